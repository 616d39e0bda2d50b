/*
 * Maps the cash-register layout to typed views. inflate always inflates unattached, optionally
 * adds the result to the parent, and calls bind. bind walks seventeen ids in a fixed order inside
 * a labelled block; the first lookup returning null breaks out, and the code after the block
 * throws a NullPointerException carrying that id's resource name. Only when every lookup succeeds
 * is the FrameLayout root cast and the private constructor called, so instances from bind have
 * every field set.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout mobile_cash_cash_register_fragment: its root and every view in it that has an id.
 */
public final class FragmentMobileCashCashRegisterBinding implements ViewBinding {
    /**
     * Root cast from the inflated view; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * All three state layouts, success, failure and progress, are required by bind regardless of
     * which one is visible.
     */
    @NonNull
    public final ConstraintLayout contractorDetailsCashRegisterLayoutSuccess;

    /**
     * The three numbered texts are separate required TextViews, interleaved with the amount and
     * voucher views in bind's fixed order.
     */
    @NonNull
    public final TextView cashRegisterFirstText;

    /**
     * TextView only; bind sets no text, so its contents come from the layout or from whoever holds
     * the binding.
     */
    @NonNull
    public final TextView contractorDetailsCashRegisterToPay;

    @NonNull
    public final TextView cashRegisterSecondText;

    @NonNull
    public final TextView contractorDetailsCashRegisterOverdue;

    /**
     * The amount TextInputLayout and its edit text are separate lookups; the layout is checked
     * first, so losing both reports the layout's id.
     */
    @NonNull
    public final TextInputLayout contractorDetailsCashRegisterAmountInputLayout;

    /**
     * Found by its own id rather than through the layout's getEditText, so the XML must give it
     * one.
     */
    @NonNull
    public final TextInputEditText contractorDetailsCashRegisterAmountInput;

    /**
     * MaterialCheckBox, a subclass of CheckBox; a plain CheckBox with this id would throw
     * ClassCastException in bind.
     */
    @NonNull
    public final MaterialCheckBox contractorDetailsCashRegisterVouchersCheckbox;

    /**
     * The vouchers input pair follows the checkbox in bind's order; a missing checkbox is reported
     * before either of them.
     */
    @NonNull
    public final TextInputLayout contractorDetailsCashRegisterVouchersInputLayout;

    @NonNull
    public final TextInputEditText contractorDetailsCashRegisterVouchersInput;

    @NonNull
    public final TextView cashRegisterThirdText;

    /**
     * bind only finds the recycler; no adapter or layout manager is attached here.
     */
    @NonNull
    public final RecyclerView contractorDetailsCashRegisterRecycler;

    /**
     * FloatingActionButton typed; any view of another class with this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final FloatingActionButton contractorDetailsCashRegisterSavePayment;

    /**
     * Failure and progress layouts are checked after the save button; a missing failure layout is
     * reported only if all earlier lookups passed.
     */
    @NonNull
    public final ConstraintLayout contractorDetailsCashRegisterLayoutFailure;

    @NonNull
    public final ConstraintLayout contractorDetailsCashRegisterLayoutProgress;

    /**
     * Checked after the progress layout; bind does not verify that it sits inside that layout,
     * only that it exists somewhere under the root.
     */
    @NonNull
    public final ArchedImageProgressBar cashRegisterProgressBar;

    /**
     * Required like the others; bind makes no view optional, so every configuration variant of
     * this layout must include it.
     */
    @NonNull
    public final TextView mobileCashFailureErrorMessage;

    /**
     * Private and called only from bind; its eighteen parameters are positional, and several
     * neighbours share TextView, so a reordering compiles but binds the wrong views.
     */
    private FragmentMobileCashCashRegisterBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contractorDetailsCashRegisterLayoutSuccess, @NonNull TextView cashRegisterFirstText, @NonNull TextView contractorDetailsCashRegisterToPay, @NonNull TextView cashRegisterSecondText, @NonNull TextView contractorDetailsCashRegisterOverdue, @NonNull TextInputLayout contractorDetailsCashRegisterAmountInputLayout, @NonNull TextInputEditText contractorDetailsCashRegisterAmountInput, @NonNull MaterialCheckBox contractorDetailsCashRegisterVouchersCheckbox, @NonNull TextInputLayout contractorDetailsCashRegisterVouchersInputLayout, @NonNull TextInputEditText contractorDetailsCashRegisterVouchersInput, @NonNull TextView cashRegisterThirdText, @NonNull RecyclerView contractorDetailsCashRegisterRecycler, @NonNull FloatingActionButton contractorDetailsCashRegisterSavePayment, @NonNull ConstraintLayout contractorDetailsCashRegisterLayoutFailure, @NonNull ConstraintLayout contractorDetailsCashRegisterLayoutProgress, @NonNull ArchedImageProgressBar cashRegisterProgressBar, @NonNull TextView mobileCashFailureErrorMessage) {
        this.rootView = rootView;
        this.contractorDetailsCashRegisterLayoutSuccess = contractorDetailsCashRegisterLayoutSuccess;
        this.cashRegisterFirstText = cashRegisterFirstText;
        this.contractorDetailsCashRegisterToPay = contractorDetailsCashRegisterToPay;
        this.cashRegisterSecondText = cashRegisterSecondText;
        this.contractorDetailsCashRegisterOverdue = contractorDetailsCashRegisterOverdue;
        this.contractorDetailsCashRegisterAmountInputLayout = contractorDetailsCashRegisterAmountInputLayout;
        this.contractorDetailsCashRegisterAmountInput = contractorDetailsCashRegisterAmountInput;
        this.contractorDetailsCashRegisterVouchersCheckbox = contractorDetailsCashRegisterVouchersCheckbox;
        this.contractorDetailsCashRegisterVouchersInputLayout = contractorDetailsCashRegisterVouchersInputLayout;
        this.contractorDetailsCashRegisterVouchersInput = contractorDetailsCashRegisterVouchersInput;
        this.cashRegisterThirdText = cashRegisterThirdText;
        this.contractorDetailsCashRegisterRecycler = contractorDetailsCashRegisterRecycler;
        this.contractorDetailsCashRegisterSavePayment = contractorDetailsCashRegisterSavePayment;
        this.contractorDetailsCashRegisterLayoutFailure = contractorDetailsCashRegisterLayoutFailure;
        this.contractorDetailsCashRegisterLayoutProgress = contractorDetailsCashRegisterLayoutProgress;
        this.cashRegisterProgressBar = cashRegisterProgressBar;
        this.mobileCashFailureErrorMessage = mobileCashFailureErrorMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashCashRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params from a container and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashCashRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes this return the FrameLayout root itself; with true the inflater
        // would return the parent, and bind would receive that instead.
        View root = inflater.inflate(R.layout.mobile_cash_cash_register_fragment, parent, false);
        if (attachToParent) {
            // NullPointerException here when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashCashRegisterBinding bind(@NonNull View rootView) {
        // Declared outside the block so the error path after it can read whichever id was being
        // tried when the break happened.
        int id;
        missingId: {
            // The success layout is checked first; when every state layout is missing, the error
            // names this one.
            id = R.id.contractor_details_cash_register_layout_success;
            ConstraintLayout contractorDetailsCashRegisterLayoutSuccess = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterLayoutSuccess == null) {
                break missingId;
            }

            id = R.id.cash_register_first_text;
            TextView cashRegisterFirstText = ViewBindings.findChildViewById(rootView, id);
            if (cashRegisterFirstText == null) {
                break missingId;
            }

            // TextView typed: any subclass, including EditText and Button, also satisfies this
            // lookup.
            id = R.id.contractor_details_cash_register_to_pay;
            TextView contractorDetailsCashRegisterToPay = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterToPay == null) {
                break missingId;
            }

            id = R.id.cash_register_second_text;
            TextView cashRegisterSecondText = ViewBindings.findChildViewById(rootView, id);
            if (cashRegisterSecondText == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_overdue;
            TextView contractorDetailsCashRegisterOverdue = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterOverdue == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_amount_input_layout;
            TextInputLayout contractorDetailsCashRegisterAmountInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterAmountInputLayout == null) {
                break missingId;
            }

            // If this edit text sits inside the TextInputLayout found just before, both lookups
            // still succeed, since the search descends into nested children.
            id = R.id.contractor_details_cash_register_amount_input;
            TextInputEditText contractorDetailsCashRegisterAmountInput = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterAmountInput == null) {
                break missingId;
            }

            // Typed lookup: a plain CheckBox with this id would throw ClassCastException, because
            // MaterialCheckBox is the narrower type.
            id = R.id.contractor_details_cash_register_vouchers_checkbox;
            MaterialCheckBox contractorDetailsCashRegisterVouchersCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterVouchersCheckbox == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_vouchers_input_layout;
            TextInputLayout contractorDetailsCashRegisterVouchersInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterVouchersInputLayout == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_vouchers_input;
            TextInputEditText contractorDetailsCashRegisterVouchersInput = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterVouchersInput == null) {
                break missingId;
            }

            id = R.id.cash_register_third_text;
            TextView cashRegisterThirdText = ViewBindings.findChildViewById(rootView, id);
            if (cashRegisterThirdText == null) {
                break missingId;
            }

            // findViewById searches each child's whole subtree, so the recycler may be nested at
            // any depth below the root.
            id = R.id.contractor_details_cash_register_recycler;
            RecyclerView contractorDetailsCashRegisterRecycler = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterRecycler == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_save_payment;
            FloatingActionButton contractorDetailsCashRegisterSavePayment = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterSavePayment == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_layout_failure;
            ConstraintLayout contractorDetailsCashRegisterLayoutFailure = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterLayoutFailure == null) {
                break missingId;
            }

            id = R.id.contractor_details_cash_register_layout_progress;
            ConstraintLayout contractorDetailsCashRegisterLayoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsCashRegisterLayoutProgress == null) {
                break missingId;
            }

            id = R.id.cash_register_progressBar;
            ArchedImageProgressBar cashRegisterProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (cashRegisterProgressBar == null) {
                break missingId;
            }

            // Last lookup; if only this view is missing, the error names
            // mobile_cash_failure_error_message after sixteen successful lookups.
            id = R.id.mobile_cash_failure_error_message;
            TextView mobileCashFailureErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashFailureErrorMessage == null) {
                break missingId;
            }

            // ClassCastException here if the root element is not a FrameLayout; the check comes
            // after all seventeen lookups.
            return new FragmentMobileCashCashRegisterBinding((FrameLayout) rootView, contractorDetailsCashRegisterLayoutSuccess, cashRegisterFirstText, contractorDetailsCashRegisterToPay, cashRegisterSecondText, contractorDetailsCashRegisterOverdue, contractorDetailsCashRegisterAmountInputLayout, contractorDetailsCashRegisterAmountInput, contractorDetailsCashRegisterVouchersCheckbox, contractorDetailsCashRegisterVouchersInputLayout, contractorDetailsCashRegisterVouchersInput, cashRegisterThirdText, contractorDetailsCashRegisterRecycler, contractorDetailsCashRegisterSavePayment, contractorDetailsCashRegisterLayoutFailure, contractorDetailsCashRegisterLayoutProgress, cashRegisterProgressBar, mobileCashFailureErrorMessage);
        }
        // Only a break reaches this; getResourceName throws Resources.NotFoundException if the id
        // is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
