/*
 * Wraps a scanned_product_row root in a binding; no child views are looked up, so bind only checks
 * and casts the root, and inflate always goes through bind.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import daw.systems.mb2b.R;

/**
 * Binding of scanned_product_row: one row in the scanned product list; only its root is used.
 */
public final class ScannedProductRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ScannedProductRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanned_product_row, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedProductRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ScannedProductRowBinding((LinearLayout) rootView);
  }
}
