/*
 * Binds the contractor-details layout under a FrameLayout root. bind checks twelve ids in order,
 * the content layout, five texts and a list, then the error pair, then the loading trio, breaking
 * at the first null lookup. The trailing code throws a NullPointerException naming that id; a full
 * set reaches the private constructor with the root cast to FrameLayout.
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
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_mobile_cash_contractor_details: its root and every view in it that has an id.
 */
public final class FragmentMobileCashContractorDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * First lookup; if the layout lacks everything, this is the id the error names.
     */
    @NonNull
    public final ConstraintLayout mobileCashTransactionsContentLayout;

    /**
     * Five required TextViews follow; bind sets no text, so their starting content comes from the
     * layout XML.
     */
    @NonNull
    public final TextView contractorDetailsName;

    @NonNull
    public final TextView contractorDetailsAcronym;

    /**
     * Price, limit and balance are plain TextViews; bind reads and formats none of them.
     */
    @NonNull
    public final TextView contractorDetailsPrice;

    @NonNull
    public final TextView contractorDetailsLimit;

    @NonNull
    public final TextView contractorDetailsBalance;

    /**
     * RecyclerView found by id only; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView contractorDetailsList;

    /**
     * The error layout and its message are separate lookups; bind does not check that one contains
     * the other.
     */
    @NonNull
    public final ConstraintLayout contractorDetailsErrorLayout;

    @NonNull
    public final TextView contractorDetailsErrorMessage;

    @NonNull
    public final ConstraintLayout mobileCashLoading;

    /**
     * Typed as the library ArchedImageProgressBar; a view of another class under this id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final ArchedImageProgressBar mobileCashLoadingProgessBar;

    /**
     * Last lookup; reaching it means eleven views were already found.
     */
    @NonNull
    public final TextView contractorDetailsRetryMessage;

    /**
     * Private; only bind calls it, with thirteen positional arguments, most of them TextView, so
     * order errors compile silently.
     */
    private FragmentMobileCashContractorDetailsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout mobileCashTransactionsContentLayout, @NonNull TextView contractorDetailsName, @NonNull TextView contractorDetailsAcronym, @NonNull TextView contractorDetailsPrice, @NonNull TextView contractorDetailsLimit, @NonNull TextView contractorDetailsBalance, @NonNull RecyclerView contractorDetailsList, @NonNull ConstraintLayout contractorDetailsErrorLayout, @NonNull TextView contractorDetailsErrorMessage, @NonNull ConstraintLayout mobileCashLoading, @NonNull ArchedImageProgressBar mobileCashLoadingProgessBar, @NonNull TextView contractorDetailsRetryMessage) {
        this.rootView = rootView;
        this.mobileCashTransactionsContentLayout = mobileCashTransactionsContentLayout;
        this.contractorDetailsName = contractorDetailsName;
        this.contractorDetailsAcronym = contractorDetailsAcronym;
        this.contractorDetailsPrice = contractorDetailsPrice;
        this.contractorDetailsLimit = contractorDetailsLimit;
        this.contractorDetailsBalance = contractorDetailsBalance;
        this.contractorDetailsList = contractorDetailsList;
        this.contractorDetailsErrorLayout = contractorDetailsErrorLayout;
        this.contractorDetailsErrorMessage = contractorDetailsErrorMessage;
        this.mobileCashLoading = mobileCashLoading;
        this.mobileCashLoadingProgessBar = mobileCashLoadingProgessBar;
        this.contractorDetailsRetryMessage = contractorDetailsRetryMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashContractorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashContractorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout itself rather than the parent, which the cast
        // in bind relies on.
        View root = inflater.inflate(R.layout.fragment_mobile_cash_contractor_details, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashContractorDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that came back null.
        int id;
        missingId: {
            id = R.id.mobile_cash_transactions_content_layout;
            ConstraintLayout mobileCashTransactionsContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashTransactionsContentLayout == null) {
                break missingId;
            }

            // TextView typed: subclasses such as EditText or Button under this id pass as well.
            id = R.id.contractor_details_name;
            TextView contractorDetailsName = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsName == null) {
                break missingId;
            }

            id = R.id.contractor_details_acronym;
            TextView contractorDetailsAcronym = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsAcronym == null) {
                break missingId;
            }

            id = R.id.contractor_details_price;
            TextView contractorDetailsPrice = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsPrice == null) {
                break missingId;
            }

            id = R.id.contractor_details_limit;
            TextView contractorDetailsLimit = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsLimit == null) {
                break missingId;
            }

            id = R.id.contractor_details_balance;
            TextView contractorDetailsBalance = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsBalance == null) {
                break missingId;
            }

            id = R.id.contractor_details_list;
            RecyclerView contractorDetailsList = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsList == null) {
                break missingId;
            }

            // Error views are checked after the list, so a missing list is reported ahead of a
            // missing error layout.
            id = R.id.contractor_details_error_layout;
            ConstraintLayout contractorDetailsErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsErrorLayout == null) {
                break missingId;
            }

            id = R.id.contractor_details_error_message;
            TextView contractorDetailsErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsErrorMessage == null) {
                break missingId;
            }

            // Loading views come last; their ids are searched under this root only, so same-named
            // ids in other layouts do not interfere.
            id = R.id.mobile_cash_loading;
            ConstraintLayout mobileCashLoading = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashLoading == null) {
                break missingId;
            }

            id = R.id.mobile_cash_loading_progess_bar;
            ArchedImageProgressBar mobileCashLoadingProgessBar = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashLoadingProgessBar == null) {
                break missingId;
            }

            id = R.id.contractor_details_retry_message;
            TextView contractorDetailsRetryMessage = ViewBindings.findChildViewById(rootView, id);
            if (contractorDetailsRetryMessage == null) {
                break missingId;
            }

            // ClassCastException if the root element is not a FrameLayout, thrown only after all
            // twelve lookups pass.
            return new FragmentMobileCashContractorDetailsBinding((FrameLayout) rootView, mobileCashTransactionsContentLayout, contractorDetailsName, contractorDetailsAcronym, contractorDetailsPrice, contractorDetailsLimit, contractorDetailsBalance, contractorDetailsList, contractorDetailsErrorLayout, contractorDetailsErrorMessage, mobileCashLoading, mobileCashLoadingProgessBar, contractorDetailsRetryMessage);
        }
        // Only a break gets here; getResourceName turns the int id into a readable name and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
