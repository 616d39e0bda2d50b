package daw.systems.mb2b.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only exposed view is the layout's root ConstraintLayout.
 */
public final class OldShopFunctionalitiesActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public OldShopFunctionalitiesActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
