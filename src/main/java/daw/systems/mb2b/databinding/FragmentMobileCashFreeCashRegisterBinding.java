/*
 * Binds the free cash-register form under a FrameLayout root. bind looks up six ids, the amount
 * input, payment checkbox, text field layout, vouchers and note inputs, and the floating button,
 * breaking at the first null so the trailing NullPointerException names it; finding all six leads
 * to the private constructor.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_mobile_cash_free_cash_register: its root and every view in it that has an id.
 */
public final class FragmentMobileCashFreeCashRegisterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by its own id rather than through a TextInputLayout's getEditText, so the XML must
     * give it one.
     */
    @NonNull
    public final TextInputEditText fragmentFreeRegisterInputAmount;

    /**
     * Declared as CheckBox, so a MaterialCheckBox under this id also passes, being a subclass.
     */
    @NonNull
    public final CheckBox fragmentFreeRegisterCbPaymentMethodSelection;

    /**
     * The only TextInputLayout bound here; the amount, vouchers and note inputs are looked up by
     * their own ids, not through it.
     */
    @NonNull
    public final TextInputLayout fragmentFreeRegisterTextfield;

    @NonNull
    public final TextInputEditText fragmentFreeRegisterInputVouchers;

    /**
     * The note input is required like the others; bind makes no view optional.
     */
    @NonNull
    public final TextInputEditText fragmentFreeRegisterInputNote;

    @NonNull
    public final FloatingActionButton fragmentFreeRegisterFabConfirmation;

    /**
     * Private; bind calls it with seven positional arguments, three of them TextInputEditText, so
     * a swap among the inputs compiles.
     */
    private FragmentMobileCashFreeCashRegisterBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText fragmentFreeRegisterInputAmount, @NonNull CheckBox fragmentFreeRegisterCbPaymentMethodSelection, @NonNull TextInputLayout fragmentFreeRegisterTextfield, @NonNull TextInputEditText fragmentFreeRegisterInputVouchers, @NonNull TextInputEditText fragmentFreeRegisterInputNote, @NonNull FloatingActionButton fragmentFreeRegisterFabConfirmation) {
        this.rootView = rootView;
        this.fragmentFreeRegisterInputAmount = fragmentFreeRegisterInputAmount;
        this.fragmentFreeRegisterCbPaymentMethodSelection = fragmentFreeRegisterCbPaymentMethodSelection;
        this.fragmentFreeRegisterTextfield = fragmentFreeRegisterTextfield;
        this.fragmentFreeRegisterInputVouchers = fragmentFreeRegisterInputVouchers;
        this.fragmentFreeRegisterInputNote = fragmentFreeRegisterInputNote;
        this.fragmentFreeRegisterFabConfirmation = fragmentFreeRegisterFabConfirmation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashFreeCashRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashFreeCashRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root, which bind casts.
        View root = inflater.inflate(R.layout.fragment_mobile_cash_free_cash_register, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashFreeCashRegisterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The amount input is checked first, so a layout missing everything reports this id.
            id = R.id.fragment_free_register_input_amount;
            TextInputEditText fragmentFreeRegisterInputAmount = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFreeRegisterInputAmount == null) {
                break missingId;
            }

            id = R.id.fragment_free_register_cb_payment_method_selection;
            CheckBox fragmentFreeRegisterCbPaymentMethodSelection = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFreeRegisterCbPaymentMethodSelection == null) {
                break missingId;
            }

            // Checked after the checkbox and before the vouchers input, so with those three
            // missing, the checkbox id is reported.
            id = R.id.fragment_free_register_textfield;
            TextInputLayout fragmentFreeRegisterTextfield = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFreeRegisterTextfield == null) {
                break missingId;
            }

            id = R.id.fragment_free_register_input_vouchers;
            TextInputEditText fragmentFreeRegisterInputVouchers = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFreeRegisterInputVouchers == null) {
                break missingId;
            }

            id = R.id.fragment_free_register_input_note;
            TextInputEditText fragmentFreeRegisterInputNote = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFreeRegisterInputNote == null) {
                break missingId;
            }

            id = R.id.fragment_free_register_fab_confirmation;
            // A view of another class under this id throws ClassCastException instead of the
            // missing-id error.
            FloatingActionButton fragmentFreeRegisterFabConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFreeRegisterFabConfirmation == null) {
                break missingId;
            }

            // ClassCastException if the root is not a FrameLayout; checked only after the six
            // lookups pass.
            return new FragmentMobileCashFreeCashRegisterBinding((FrameLayout) rootView, fragmentFreeRegisterInputAmount, fragmentFreeRegisterCbPaymentMethodSelection, fragmentFreeRegisterTextfield, fragmentFreeRegisterInputVouchers, fragmentFreeRegisterInputNote, fragmentFreeRegisterFabConfirmation);
        }
        // E.g. without the note input, the message ends in fragment_free_register_input_note's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
