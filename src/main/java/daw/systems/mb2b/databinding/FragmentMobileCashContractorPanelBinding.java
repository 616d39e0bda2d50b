/*
 * Binds the contractor panel, whose root is a SwipeRefreshLayout. bind runs fifteen child lookups
 * in a fixed order inside a labelled block: the success layout, eight texts, the options list, the
 * failure pair and the loading trio. A null lookup breaks to code that throws a
 * NullPointerException naming the id; otherwise the root is cast once and handed to the private
 * constructor both as the root and as the swipe-refresh field.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout mobile_cash_panel_contractor: its root and every view in it that has an id.
 */
public final class FragmentMobileCashContractorPanelBinding implements ViewBinding {
    /**
     * Same object as swipeRefreshContractorPanel; getRoot returns this private copy.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Assigned from the cast root in bind, not looked up, since the child search skips the root
     * view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshContractorPanel;

    /**
     * Success, failure and loading layouts are all required; bind checks presence only, never
     * visibility.
     */
    @NonNull
    public final ConstraintLayout mobileCashContractorPanelSuccess;

    /**
     * The eight amount and total TextViews come in unsuffixed and 2-suffixed forms; each is a
     * separate required lookup.
     */
    @NonNull
    public final TextView contractorPanelSuccessTotalBa;

    @NonNull
    public final TextView contractorPanelSuccessTotalDebt;

    @NonNull
    public final TextView contractorPanelSuccessBaAmount;

    /**
     * bind checks ba_amount2 before total_ba2, not in field order, so with both missing the error
     * names ba_amount2.
     */
    @NonNull
    public final TextView contractorPanelSuccessBaAmount2;

    @NonNull
    public final TextView contractorPanelSuccessTotalBa2;

    @NonNull
    public final TextView contractorPanelSuccessDebtAmount;

    @NonNull
    public final TextView contractorPanelSuccessTotalDebt2;

    @NonNull
    public final TextView contractorPanelSuccessDebtAmount2;

    /**
     * RecyclerView found by id only; bind sets no adapter on it.
     */
    @NonNull
    public final RecyclerView contractorPanelSuccessOptions;

    /**
     * The failure layout and its text follow the options list; bind does not check that the text
     * sits inside it.
     */
    @NonNull
    public final ConstraintLayout mobileCashContractorPanelFail;

    @NonNull
    public final TextView contractorPanelErrorText;

    /**
     * The loading layout, its progress bar and its text are checked last, in that order.
     */
    @NonNull
    public final ConstraintLayout mobileCashContractorPanelLoading;

    /**
     * The field name matches the one in the contractor-list binding, but the id here is
     * mobile_cash_progressBar, not mobile_cash_progress_bar.
     */
    @NonNull
    public final ArchedImageProgressBar mobileCashProgressBar;

    /**
     * Last field bind fills; reaching its lookup means fourteen views were found.
     */
    @NonNull
    public final TextView contractorPanelLoadingText;

    /**
     * Private; only bind calls it, with seventeen positional arguments, ten of them TextView, so
     * an order slip compiles.
     */
    private FragmentMobileCashContractorPanelBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshContractorPanel, @NonNull ConstraintLayout mobileCashContractorPanelSuccess, @NonNull TextView contractorPanelSuccessTotalBa, @NonNull TextView contractorPanelSuccessTotalDebt, @NonNull TextView contractorPanelSuccessBaAmount, @NonNull TextView contractorPanelSuccessBaAmount2, @NonNull TextView contractorPanelSuccessTotalBa2, @NonNull TextView contractorPanelSuccessDebtAmount, @NonNull TextView contractorPanelSuccessTotalDebt2, @NonNull TextView contractorPanelSuccessDebtAmount2, @NonNull RecyclerView contractorPanelSuccessOptions, @NonNull ConstraintLayout mobileCashContractorPanelFail, @NonNull TextView contractorPanelErrorText, @NonNull ConstraintLayout mobileCashContractorPanelLoading, @NonNull ArchedImageProgressBar mobileCashProgressBar, @NonNull TextView contractorPanelLoadingText) {
        this.rootView = rootView;
        this.swipeRefreshContractorPanel = swipeRefreshContractorPanel;
        this.mobileCashContractorPanelSuccess = mobileCashContractorPanelSuccess;
        this.contractorPanelSuccessTotalBa = contractorPanelSuccessTotalBa;
        this.contractorPanelSuccessTotalDebt = contractorPanelSuccessTotalDebt;
        this.contractorPanelSuccessBaAmount = contractorPanelSuccessBaAmount;
        this.contractorPanelSuccessBaAmount2 = contractorPanelSuccessBaAmount2;
        this.contractorPanelSuccessTotalBa2 = contractorPanelSuccessTotalBa2;
        this.contractorPanelSuccessDebtAmount = contractorPanelSuccessDebtAmount;
        this.contractorPanelSuccessTotalDebt2 = contractorPanelSuccessTotalDebt2;
        this.contractorPanelSuccessDebtAmount2 = contractorPanelSuccessDebtAmount2;
        this.contractorPanelSuccessOptions = contractorPanelSuccessOptions;
        this.mobileCashContractorPanelFail = mobileCashContractorPanelFail;
        this.contractorPanelErrorText = contractorPanelErrorText;
        this.mobileCashContractorPanelLoading = mobileCashContractorPanelLoading;
        this.mobileCashProgressBar = mobileCashProgressBar;
        this.contractorPanelLoadingText = contractorPanelLoadingText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashContractorPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashContractorPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the SwipeRefreshLayout root itself, which bind casts.
        View root = inflater.inflate(R.layout.mobile_cash_panel_contractor, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashContractorPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First lookup; a layout missing the whole success part reports this id.
            id = R.id.mobile_cash_contractor_panel_success;
            ConstraintLayout mobileCashContractorPanelSuccess = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashContractorPanelSuccess == null) {
                break missingId;
            }

            // Ids use snake case with a trailing 2 for the second of each form; the lookup matches
            // the R.id constant exactly.
            id = R.id.contractor_panel_success_total_ba;
            TextView contractorPanelSuccessTotalBa = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessTotalBa == null) {
                break missingId;
            }

            // Typed assignment: an existing non-TextView view under this id throws
            // ClassCastException immediately.
            id = R.id.contractor_panel_success_total_debt;
            TextView contractorPanelSuccessTotalDebt = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessTotalDebt == null) {
                break missingId;
            }

            id = R.id.contractor_panel_success_ba_amount;
            TextView contractorPanelSuccessBaAmount = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessBaAmount == null) {
                break missingId;
            }

            id = R.id.contractor_panel_success_ba_amount2;
            TextView contractorPanelSuccessBaAmount2 = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessBaAmount2 == null) {
                break missingId;
            }

            id = R.id.contractor_panel_success_total_ba2;
            TextView contractorPanelSuccessTotalBa2 = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessTotalBa2 == null) {
                break missingId;
            }

            id = R.id.contractor_panel_success_debt_amount;
            TextView contractorPanelSuccessDebtAmount = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessDebtAmount == null) {
                break missingId;
            }

            id = R.id.contractor_panel_success_total_debt2;
            TextView contractorPanelSuccessTotalDebt2 = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessTotalDebt2 == null) {
                break missingId;
            }

            id = R.id.contractor_panel_success_debt_amount2;
            TextView contractorPanelSuccessDebtAmount2 = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessDebtAmount2 == null) {
                break missingId;
            }

            // Tenth lookup; reaching it means all eight texts were found.
            id = R.id.contractor_panel_success_options;
            RecyclerView contractorPanelSuccessOptions = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelSuccessOptions == null) {
                break missingId;
            }

            // Failure views are checked only after the success group passes, so a missing success
            // view is reported first.
            id = R.id.mobile_cash_contractor_panel_fail;
            ConstraintLayout mobileCashContractorPanelFail = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashContractorPanelFail == null) {
                break missingId;
            }

            // TextView typed, so EditText or Button subclasses under this id also pass.
            id = R.id.contractor_panel_error_text;
            TextView contractorPanelErrorText = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelErrorText == null) {
                break missingId;
            }

            id = R.id.mobile_cash_contractor_panel_loading;
            ConstraintLayout mobileCashContractorPanelLoading = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashContractorPanelLoading == null) {
                break missingId;
            }

            // A view of another class under this id throws ClassCastException here, not the
            // missing-id error.
            id = R.id.mobile_cash_progressBar;
            ArchedImageProgressBar mobileCashProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashProgressBar == null) {
                break missingId;
            }

            id = R.id.contractor_panel_loading_text;
            TextView contractorPanelLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (contractorPanelLoadingText == null) {
                break missingId;
            }

            // Cast once and used twice; a non-SwipeRefreshLayout root throws ClassCastException
            // after all fifteen lookups succeeded.
            SwipeRefreshLayout swipeRefreshContractorPanel = (SwipeRefreshLayout) rootView;
            return new FragmentMobileCashContractorPanelBinding((SwipeRefreshLayout) rootView, swipeRefreshContractorPanel, mobileCashContractorPanelSuccess, contractorPanelSuccessTotalBa, contractorPanelSuccessTotalDebt, contractorPanelSuccessBaAmount, contractorPanelSuccessBaAmount2, contractorPanelSuccessTotalBa2, contractorPanelSuccessDebtAmount, contractorPanelSuccessTotalDebt2, contractorPanelSuccessDebtAmount2, contractorPanelSuccessOptions, mobileCashContractorPanelFail, contractorPanelErrorText, mobileCashContractorPanelLoading, mobileCashProgressBar, contractorPanelLoadingText);
        }
        // Only a break reaches this, with id holding the failed lookup, e.g.
        // contractor_panel_loading_text when just that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the fixed prefix followed directly by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
