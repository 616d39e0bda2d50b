package daw.systems.mb2b.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a unit row's name and symbol TextViews under a LinearLayout root.
 */
public final class RowUnitsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView unitSymbol;

  /**
   * All three views are non-null and are stored exactly as passed in.
   */
  public RowUnitsBinding(@NonNull LinearLayout rootView, @NonNull TextView unitName,
      @NonNull TextView unitSymbol) {
    this.rootView = rootView;
    this.unitName = unitName;
    this.unitSymbol = unitSymbol;
  }
}
