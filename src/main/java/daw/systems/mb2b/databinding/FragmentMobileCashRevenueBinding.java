/*
 * Binds the revenue layout under a FrameLayout root. bind looks up nine ids, swipe layout, content
 * layout, list, loading trio, error pair and pay button, breaking at the first null so the
 * trailing code throws a NullPointerException naming it. The swipe layout is a child here, not the
 * root, so unlike the swipe-rooted bindings it is found by id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_mobile_cash_revenue: its root and every view in it that has an id.
 */
public final class FragmentMobileCashRevenueBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id because the root is a FrameLayout; a missing swipe layout is the first failure
     * bind can report.
     */
    @NonNull
    public final SwipeRefreshLayout mobileCashRevenueSwipeLayout;

    @NonNull
    public final ConstraintLayout mobileCashRevenueContentLayout;

    /**
     * bind only finds the list; no adapter or layout manager is attached.
     */
    @NonNull
    public final RecyclerView mobileCashRevenueRecykerView;

    /**
     * The loading and error ids carry a _1 suffix; bind matches the R.id constants exactly as
     * spelled.
     */
    @NonNull
    public final ConstraintLayout loadingLayout1;

    @NonNull
    public final ArchedImageProgressBar archedProgressBar;

    @NonNull
    public final TextView retryInfoTextView1;

    /**
     * The error layout and its text are separate lookups; bind does not check that one contains
     * the other.
     */
    @NonNull
    public final ConstraintLayout errorLayout1;

    @NonNull
    public final TextView errorTextView1;

    /**
     * FloatingActionButton typed and checked last; reaching it means eight views were found.
     */
    @NonNull
    public final FloatingActionButton payRevenueButton;

    /**
     * Private; bind passes ten positional arguments, several sharing ConstraintLayout or TextView,
     * so a swap compiles.
     */
    private FragmentMobileCashRevenueBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout mobileCashRevenueSwipeLayout, @NonNull ConstraintLayout mobileCashRevenueContentLayout, @NonNull RecyclerView mobileCashRevenueRecykerView, @NonNull ConstraintLayout loadingLayout1, @NonNull ArchedImageProgressBar archedProgressBar, @NonNull TextView retryInfoTextView1, @NonNull ConstraintLayout errorLayout1, @NonNull TextView errorTextView1, @NonNull FloatingActionButton payRevenueButton) {
        this.rootView = rootView;
        this.mobileCashRevenueSwipeLayout = mobileCashRevenueSwipeLayout;
        this.mobileCashRevenueContentLayout = mobileCashRevenueContentLayout;
        this.mobileCashRevenueRecykerView = mobileCashRevenueRecykerView;
        this.loadingLayout1 = loadingLayout1;
        this.archedProgressBar = archedProgressBar;
        this.retryInfoTextView1 = retryInfoTextView1;
        this.errorLayout1 = errorLayout1;
        this.errorTextView1 = errorTextView1;
        this.payRevenueButton = payRevenueButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashRevenueBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashRevenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root, which bind casts.
        View root = inflater.inflate(R.layout.fragment_mobile_cash_revenue, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashRevenueBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first; the swipe layout must be a descendant, since the search skips the
            // root.
            id = R.id.mobile_cash_revenue_swipe_layout;
            SwipeRefreshLayout mobileCashRevenueSwipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashRevenueSwipeLayout == null) {
                break missingId;
            }

            id = R.id.mobile_cash_revenue_content_layout;
            ConstraintLayout mobileCashRevenueContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashRevenueContentLayout == null) {
                break missingId;
            }

            id = R.id.mobile_cash_revenue_recyker_view;
            RecyclerView mobileCashRevenueRecykerView = ViewBindings.findChildViewById(rootView, id);
            if (mobileCashRevenueRecykerView == null) {
                break missingId;
            }

            // Loading views come before error views, so with both groups missing, the loading
            // layout's id is reported.
            id = R.id.loading_layout_1;
            ConstraintLayout loadingLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout1 == null) {
                break missingId;
            }

            // A view of another class under this id throws ClassCastException here, not the
            // missing-id error.
            id = R.id.arched_progress_bar;
            ArchedImageProgressBar archedProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (archedProgressBar == null) {
                break missingId;
            }

            id = R.id.retry_info_text_view_1;
            TextView retryInfoTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (retryInfoTextView1 == null) {
                break missingId;
            }

            id = R.id.error_layout_1;
            ConstraintLayout errorLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout1 == null) {
                break missingId;
            }

            id = R.id.error_text_view_1;
            TextView errorTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView1 == null) {
                break missingId;
            }

            id = R.id.pay_revenue_button;
            FloatingActionButton payRevenueButton = ViewBindings.findChildViewById(rootView, id);
            if (payRevenueButton == null) {
                break missingId;
            }

            // ClassCastException if the root element is not a FrameLayout, after all nine lookups
            // pass.
            return new FragmentMobileCashRevenueBinding((FrameLayout) rootView, mobileCashRevenueSwipeLayout, mobileCashRevenueContentLayout, mobileCashRevenueRecykerView, loadingLayout1, archedProgressBar, retryInfoTextView1, errorLayout1, errorTextView1, payRevenueButton);
        }
        // Only a break reaches this; e.g. without pay_revenue_button the message ends in its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
