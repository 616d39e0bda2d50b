package daw.systems.mb2b.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only the password field of the reset layout.
 */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final EditText password;

  public ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText password) {
    this.password = password;
  }
}
