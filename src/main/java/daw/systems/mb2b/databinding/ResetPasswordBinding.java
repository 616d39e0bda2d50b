/*
 * Binds the reset_password layout, giving callers its single EditText. inflate builds the view
 * tree and hands it to bind, which returns a binding only when the EditText with id
 * edit_text_text_person_name exists under the root; otherwise it throws a NullPointerException
 * carrying that id's resource name.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding that exposes only the e-mail field of the reset layout.
 */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextTextPersonName;

  /**
   * Public, so a caller can wrap views it found itself; no lookup or null check runs here, unlike
   * bind.
   */
  public ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextTextPersonName) {
    this.rootView = rootView;
    this.editTextTextPersonName = editTextTextPersonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done below, and attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id = R.id.edit_text_text_person_name;
    EditText editTextTextPersonName = ViewBindings.findChildViewById(rootView, id);
    if (editTextTextPersonName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ResetPasswordBinding((ConstraintLayout) rootView, editTextTextPersonName);
  }
}
