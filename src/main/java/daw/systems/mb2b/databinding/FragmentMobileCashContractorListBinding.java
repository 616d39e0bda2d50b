/*
 * Binds the contractor-list layout under a LinearLayout root. bind looks up eight ids, search
 * view, content layout, list, failure pair and loading trio, breaking at the first null so the
 * trailing code throws a NullPointerException with that id's resource name; otherwise it builds
 * the holder through the private constructor.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout mobile_cash_fragment_contractor_list: its root and every view in it that has an id.
 */
public final class FragmentMobileCashContractorListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The AndroidX SearchView, not android.widget.SearchView; a platform SearchView under this id
     * would throw ClassCastException in bind.
     */
    @NonNull
    public final SearchView mobileCashSearchview;

    @NonNull
    public final ConstraintLayout mobileCashContent;

    /**
     * bind only finds the list; no adapter or layout manager is set.
     */
    @NonNull
    public final RecyclerView mobileCashContractorListRecyclerview;

    /**
     * The failure layout and message are independent lookups; bind does not require one to be
     * inside the other.
     */
    @NonNull
    public final ConstraintLayout mobileCashFailure;

    @NonNull
    public final TextView mobileCashFailureMessage;

    /**
     * The contractor-details binding also looks up mobile_cash_loading; R.id values are shared,
     * but each search stays under its own root.
     */
    @NonNull
    public final ConstraintLayout mobileCashLoading;

    @NonNull
    public final ArchedImageProgressBar mobileCashProgressBar;

    @NonNull
    public final TextView mobileCashLoadingRetry;

    /**
     * Private; bind is its only caller, with nine positional arguments.
     */
    private FragmentMobileCashContractorListBinding(@NonNull LinearLayout rootView, @NonNull SearchView mobileCashSearchview, @NonNull ConstraintLayout mobileCashContent, @NonNull RecyclerView mobileCashContractorListRecyclerview, @NonNull ConstraintLayout mobileCashFailure, @NonNull TextView mobileCashFailureMessage, @NonNull ConstraintLayout mobileCashLoading, @NonNull ArchedImageProgressBar mobileCashProgressBar, @NonNull TextView mobileCashLoadingRetry) {
        this.rootView = rootView;
        this.mobileCashSearchview = mobileCashSearchview;
        this.mobileCashContent = mobileCashContent;
        this.mobileCashContractorListRecyclerview = mobileCashContractorListRecyclerview;
        this.mobileCashFailure = mobileCashFailure;
        this.mobileCashFailureMessage = mobileCashFailureMessage;
        this.mobileCashLoading = mobileCashLoading;
        this.mobileCashProgressBar = mobileCashProgressBar;
        this.mobileCashLoadingRetry = mobileCashLoadingRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashContractorListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent and false: nothing attached and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashContractorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's LinearLayout root for bind's cast.
        View root = inflater.inflate(R.layout.mobile_cash_fragment_contractor_list, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashContractorListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search view is checked first, so a layout missing everything reports this id.
            id = R.id.mobile_cash_searchview;
            SearchView mobileCashSearchview = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashSearchview == null) {
                break missingId;
            }

            id = R.id.mobile_cash_content;
            ConstraintLayout mobileCashContent = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashContent == null) {
                break missingId;
            }

            // findViewById descends into nested children, so the list may sit inside the content
            // layout or anywhere else below the root.
            id = R.id.mobile_cash_contractor_list_recyclerview;
            RecyclerView mobileCashContractorListRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashContractorListRecyclerview == null) {
                break missingId;
            }

            id = R.id.mobile_cash_failure;
            ConstraintLayout mobileCashFailure = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashFailure == null) {
                break missingId;
            }

            id = R.id.mobile_cash_failure_message;
            TextView mobileCashFailureMessage = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashFailureMessage == null) {
                break missingId;
            }

            id = R.id.mobile_cash_loading;
            ConstraintLayout mobileCashLoading = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashLoading == null) {
                break missingId;
            }

            id = R.id.mobile_cash_progress_bar;
            // Typed lookup: a non-ArchedImageProgressBar view with this id throws
            // ClassCastException, not the missing-id error.
            ArchedImageProgressBar mobileCashProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashProgressBar == null) {
                break missingId;
            }

            id = R.id.mobile_cash_loading_retry;
            TextView mobileCashLoadingRetry = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashLoadingRetry == null) {
                break missingId;
            }

            // ClassCastException if the root element is not a LinearLayout, after all eight
            // lookups succeed.
            return new FragmentMobileCashContractorListBinding((LinearLayout) rootView, mobileCashSearchview, mobileCashContent, mobileCashContractorListRecyclerview, mobileCashFailure, mobileCashFailureMessage, mobileCashLoading, mobileCashProgressBar, mobileCashLoadingRetry);
        }
        // For example, a layout lacking mobile_cash_loading_retry gets a message ending in that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
