package daw.systems.mb2b.databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row in the scanned product list.
 */
public final class ScannedProductRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Of all the row views passed in, rootView is the only one kept on this binding.
   */
  public ScannedProductRowBinding(@NonNull LinearLayout rootView, @NonNull TextView productName,
      @NonNull TextView productCode, @NonNull ImageView productImage,
      @NonNull TextView productPrice, @NonNull LinearLayout llQuantity,
      @NonNull LinearLayout llActions, @NonNull TextView productQuantity,
      @NonNull EditText etProductQuantity, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull TextView productTotal) {
    this.rootView = rootView;
  }
}
