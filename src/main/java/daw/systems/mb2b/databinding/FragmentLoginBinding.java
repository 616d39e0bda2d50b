/*
 * Holds the login form's views from fragment_login, rooted at a LinearLayout: two buttons, a
 * remember-me checkbox, two TextInputLayout fields and a reset-password text. Either inflate
 * overload inflates the layout and passes the root to bind, which resolves each child by ID and
 * returns a binding only if all six exist. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_login: the login form.
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bNewAccount;

    @NonNull
    public final Button bSubmit;

    @NonNull
    public final CheckBox cbRememberMe;

    /**
     * email and password are the TextInputLayout wrappers, not the text fields themselves, so
     * entered text is read through the wrapper's inner EditText.
     */
    @NonNull
    public final TextInputLayout email;

    @NonNull
    public final TextInputLayout password;

    @NonNull
    public final TextView tvResetPassword;

    private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button bNewAccount,
            @NonNull Button bSubmit, @NonNull CheckBox cbRememberMe, @NonNull TextInputLayout email,
            @NonNull TextInputLayout password, @NonNull TextView tvResetPassword) {
        this.rootView = rootView;
        this.bNewAccount = bNewAccount;
        this.bSubmit = bSubmit;
        this.cbRememberMe = cbRememberMe;
        this.email = email;
        this.password = password;
        this.tvResetPassword = tvResetPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; attaching, when asked for, happens through addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in constructor order, so with several views missing only the first one,
        // starting from b_new_account, is named in the exception.
        missingId: {
            id = R.id.b_new_account;
            Button bNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (bNewAccount == null) {
                break missingId;
            }
            id = R.id.b_submit;
            Button bSubmit = ViewBindings.findChildViewById(rootView, id);
            if (bSubmit == null) {
                break missingId;
            }
            id = R.id.cb_remember_me;
            CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
            if (cbRememberMe == null) {
                break missingId;
            }
            id = R.id.email;
            TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.password;
            TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }
            id = R.id.tv_reset_password;
            TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }
            // Casting to LinearLayout fails with ClassCastException if bind is given a root of
            // another type, even when all six children exist.
            return new FragmentLoginBinding((LinearLayout) rootView, bNewAccount, bSubmit,
                    cbRememberMe, email, password, tvResetPassword);
        }
        // The resource name of the ID that failed goes into the message, for example one
        // containing tv_reset_password when only that text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
