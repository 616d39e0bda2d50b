/*
 * Binds the pay-revenue form under a FrameLayout root. bind walks thirteen ids in order, two
 * header texts, a dropdown, four TextInputLayout and edit-text pairs with a checkbox after the
 * first pair, then a floating button, breaking at the first null so the trailing code throws a
 * NullPointerException naming it. A complete set reaches the private constructor with the root
 * cast to FrameLayout.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_mobile_cash_pay_revenue: its root and every view in it that has an id.
 */
public final class FragmentMobileCashPayRevenueBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Both header TextViews are required; bind sets no text on them, so their content comes from
     * the layout.
     */
    @NonNull
    public final TextView textMobileCashPayRevenueHeader;

    @NonNull
    public final TextView textMobileCashPayRevenueSubHeader;

    /**
     * AutoCompleteTextView typed; a MaterialAutoCompleteTextView under this id also passes as a
     * subclass.
     */
    @NonNull
    public final AutoCompleteTextView dropdownMobileCashPayRevenuePayFromDebitCard;

    /**
     * Each TextInputLayout is looked up by its own id, separately from the edit text next to it in
     * bind's order.
     */
    @NonNull
    public final TextInputLayout textInputMobileCashPayRevenueInitiatorAmountToPay;

    /**
     * Found by id rather than through the preceding layout's getEditText, so the XML must give it
     * its own id.
     */
    @NonNull
    public final TextInputEditText editMobileCashPayRevenueInitiatorAmountToPay;

    /**
     * Declared as CheckBox, so a MaterialCheckBox under this id passes too.
     */
    @NonNull
    public final CheckBox checkboxMobileCashPayRevenueAllowAmountToBeNegotiated;

    /**
     * Another layout and edit-text pair; bind checks presence and type only, not hint, input type
     * or enabled state.
     */
    @NonNull
    public final TextInputLayout textInputMobileCashPayRevenueDebitCardExpiryDate;

    @NonNull
    public final TextInputEditText editMobileCashPayRevenueDebitCardExpiryDate;

    /**
     * This layout's name and the name of the edit text after it differ; bind treats them as
     * unrelated lookups.
     */
    @NonNull
    public final TextInputLayout textInputMobileCashPayRevenuePayFromAccount;

    /**
     * TextInputEditText typed; a plain EditText with this id throws ClassCastException, since
     * EditText is a superclass.
     */
    @NonNull
    public final TextInputEditText editMobileCashPayRevenueInitiatorNumber;

    /**
     * Followed in bind by the user-pin edit text; as with the other pairs, bind does not check
     * that the edit text sits inside this layout.
     */
    @NonNull
    public final TextInputLayout textInputMobileCashPayRevenuePayFromCreditCode;

    /**
     * Required like every view here; bind makes none optional, so each configuration variant of
     * the layout must include it.
     */
    @NonNull
    public final TextInputEditText editMobileCashPayRevenuePayFromUserPin;

    /**
     * Last lookup; reaching it means twelve views were already found.
     */
    @NonNull
    public final FloatingActionButton buttonMobileCashPayRevenueClose;

    /**
     * Private; bind passes fourteen positional arguments, four TextInputLayout and four
     * TextInputEditText among them, so swapping neighbours compiles but binds the wrong views.
     */
    private FragmentMobileCashPayRevenueBinding(@NonNull FrameLayout rootView, @NonNull TextView textMobileCashPayRevenueHeader, @NonNull TextView textMobileCashPayRevenueSubHeader, @NonNull AutoCompleteTextView dropdownMobileCashPayRevenuePayFromDebitCard, @NonNull TextInputLayout textInputMobileCashPayRevenueInitiatorAmountToPay, @NonNull TextInputEditText editMobileCashPayRevenueInitiatorAmountToPay, @NonNull CheckBox checkboxMobileCashPayRevenueAllowAmountToBeNegotiated, @NonNull TextInputLayout textInputMobileCashPayRevenueDebitCardExpiryDate, @NonNull TextInputEditText editMobileCashPayRevenueDebitCardExpiryDate, @NonNull TextInputLayout textInputMobileCashPayRevenuePayFromAccount, @NonNull TextInputEditText editMobileCashPayRevenueInitiatorNumber, @NonNull TextInputLayout textInputMobileCashPayRevenuePayFromCreditCode, @NonNull TextInputEditText editMobileCashPayRevenuePayFromUserPin, @NonNull FloatingActionButton buttonMobileCashPayRevenueClose) {
        this.rootView = rootView;
        this.textMobileCashPayRevenueHeader = textMobileCashPayRevenueHeader;
        this.textMobileCashPayRevenueSubHeader = textMobileCashPayRevenueSubHeader;
        this.dropdownMobileCashPayRevenuePayFromDebitCard = dropdownMobileCashPayRevenuePayFromDebitCard;
        this.textInputMobileCashPayRevenueInitiatorAmountToPay = textInputMobileCashPayRevenueInitiatorAmountToPay;
        this.editMobileCashPayRevenueInitiatorAmountToPay = editMobileCashPayRevenueInitiatorAmountToPay;
        this.checkboxMobileCashPayRevenueAllowAmountToBeNegotiated = checkboxMobileCashPayRevenueAllowAmountToBeNegotiated;
        this.textInputMobileCashPayRevenueDebitCardExpiryDate = textInputMobileCashPayRevenueDebitCardExpiryDate;
        this.editMobileCashPayRevenueDebitCardExpiryDate = editMobileCashPayRevenueDebitCardExpiryDate;
        this.textInputMobileCashPayRevenuePayFromAccount = textInputMobileCashPayRevenuePayFromAccount;
        this.editMobileCashPayRevenueInitiatorNumber = editMobileCashPayRevenueInitiatorNumber;
        this.textInputMobileCashPayRevenuePayFromCreditCode = textInputMobileCashPayRevenuePayFromCreditCode;
        this.editMobileCashPayRevenuePayFromUserPin = editMobileCashPayRevenuePayFromUserPin;
        this.buttonMobileCashPayRevenueClose = buttonMobileCashPayRevenueClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashPayRevenueBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashPayRevenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root for bind's cast.
        View root = inflater.inflate(R.layout.fragment_mobile_cash_pay_revenue, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashPayRevenueBinding bind(@NonNull View rootView) {
        // Holds the id being tried; after a break it names the first view that was not found.
        int id;
        missingId: {
            // The header text is checked first, so a layout missing everything reports this id.
            id = R.id.textMobileCashPayRevenueHeader;
            TextView textMobileCashPayRevenueHeader = ViewBindings.findChildViewById(rootView, id);
            if (textMobileCashPayRevenueHeader == null) {
                break missingId;
            }

            id = R.id.textMobileCashPayRevenueSubHeader;
            TextView textMobileCashPayRevenueSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (textMobileCashPayRevenueSubHeader == null) {
                break missingId;
            }

            id = R.id.dropdownMobileCashPayRevenuePayFromDebitCard;
            AutoCompleteTextView dropdownMobileCashPayRevenuePayFromDebitCard = ViewBindings.findChildViewById(rootView, id);
            if (dropdownMobileCashPayRevenuePayFromDebitCard == null) {
                break missingId;
            }

            // Layout before edit text: with both missing, the error names the TextInputLayout's
            // id.
            id = R.id.textInputMobileCashPayRevenueInitiatorAmountToPay;
            TextInputLayout textInputMobileCashPayRevenueInitiatorAmountToPay = ViewBindings.findChildViewById(rootView, id);
            if (textInputMobileCashPayRevenueInitiatorAmountToPay == null) {
                break missingId;
            }

            id = R.id.editMobileCashPayRevenueInitiatorAmountToPay;
            TextInputEditText editMobileCashPayRevenueInitiatorAmountToPay = ViewBindings.findChildViewById(rootView, id);
            if (editMobileCashPayRevenueInitiatorAmountToPay == null) {
                break missingId;
            }

            // A view of another class under this id throws ClassCastException here, not the
            // missing-id error.
            id = R.id.checkboxMobileCashPayRevenueAllowAmountToBeNegotiated;
            CheckBox checkboxMobileCashPayRevenueAllowAmountToBeNegotiated = ViewBindings.findChildViewById(rootView, id);
            if (checkboxMobileCashPayRevenueAllowAmountToBeNegotiated == null) {
                break missingId;
            }

            id = R.id.textInputMobileCashPayRevenueDebitCardExpiryDate;
            TextInputLayout textInputMobileCashPayRevenueDebitCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (textInputMobileCashPayRevenueDebitCardExpiryDate == null) {
                break missingId;
            }

            // findViewById descends into nested children, so this edit text may sit inside its
            // TextInputLayout and still be found.
            id = R.id.editMobileCashPayRevenueDebitCardExpiryDate;
            TextInputEditText editMobileCashPayRevenueDebitCardExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (editMobileCashPayRevenueDebitCardExpiryDate == null) {
                break missingId;
            }

            id = R.id.textInputMobileCashPayRevenuePayFromAccount;
            TextInputLayout textInputMobileCashPayRevenuePayFromAccount = ViewBindings.findChildViewById(rootView, id);
            if (textInputMobileCashPayRevenuePayFromAccount == null) {
                break missingId;
            }

            id = R.id.editMobileCashPayRevenueInitiatorNumber;
            TextInputEditText editMobileCashPayRevenueInitiatorNumber = ViewBindings.findChildViewById(rootView, id);
            if (editMobileCashPayRevenueInitiatorNumber == null) {
                break missingId;
            }

            id = R.id.textInputMobileCashPayRevenuePayFromCreditCode;
            TextInputLayout textInputMobileCashPayRevenuePayFromCreditCode = ViewBindings.findChildViewById(rootView, id);
            if (textInputMobileCashPayRevenuePayFromCreditCode == null) {
                break missingId;
            }

            // Twelfth lookup; if only this view is missing, eleven earlier checks have passed
            // before the break.
            id = R.id.editMobileCashPayRevenuePayFromUserPin;
            TextInputEditText editMobileCashPayRevenuePayFromUserPin = ViewBindings.findChildViewById(rootView, id);
            if (editMobileCashPayRevenuePayFromUserPin == null) {
                break missingId;
            }

            // FloatingActionButton typed; any other class with this id makes bind throw
            // ClassCastException.
            id = R.id.buttonMobileCashPayRevenueClose;
            FloatingActionButton buttonMobileCashPayRevenueClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonMobileCashPayRevenueClose == null) {
                break missingId;
            }

            // ClassCastException if the root element is not a FrameLayout, thrown only after all
            // thirteen lookups pass.
            return new FragmentMobileCashPayRevenueBinding((FrameLayout) rootView, textMobileCashPayRevenueHeader, textMobileCashPayRevenueSubHeader, dropdownMobileCashPayRevenuePayFromDebitCard, textInputMobileCashPayRevenueInitiatorAmountToPay, editMobileCashPayRevenueInitiatorAmountToPay, checkboxMobileCashPayRevenueAllowAmountToBeNegotiated, textInputMobileCashPayRevenueDebitCardExpiryDate, editMobileCashPayRevenueDebitCardExpiryDate, textInputMobileCashPayRevenuePayFromAccount, editMobileCashPayRevenueInitiatorNumber, textInputMobileCashPayRevenuePayFromCreditCode, editMobileCashPayRevenuePayFromUserPin, buttonMobileCashPayRevenueClose);
        }
        // Only a break reaches this; e.g. a missing user-pin input gives a message ending in that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, with the fixed prefix and the name joined by concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
