/*
 * Binds a refreshable list layout with a SwipeRefreshLayout root. bind looks up seven children,
 * content layout, list, retry pair and progress trio, and breaks at the first null so a
 * NullPointerException can name that id. With all found, the root is cast once and passed twice to
 * the private constructor, as root and as refreshLayout.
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
 * View binding of layout fragment_nested_list_view: its root and every view in it that has an id.
 */
public final class FragmentMobileCashDocumentsBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Not looked up: taken from the cast root, because the child search skips the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * The id is simply list; the search is scoped to this root, so the same id in other layouts
     * does not match.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * The retry layout and error text are separate lookups; bind does not check that one holds the
     * other.
     */
    @NonNull
    public final ConstraintLayout retryLayout;

    @NonNull
    public final TextView errorMsg;

    @NonNull
    public final ConstraintLayout progressLayout;

    /**
     * ArchedImageProgressBar typed; bind checks only id and type.
     */
    @NonNull
    public final ArchedImageProgressBar progress;

    @NonNull
    public final TextView progressRetryMsg;

    /**
     * Private; bind is the only caller, and it passes the same object as rootView and
     * refreshLayout.
     */
    private FragmentMobileCashDocumentsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView list, @NonNull ConstraintLayout retryLayout, @NonNull TextView errorMsg, @NonNull ConstraintLayout progressLayout, @NonNull ArchedImageProgressBar progress, @NonNull TextView progressRetryMsg) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.layoutContent = layoutContent;
        this.list = list;
        this.retryLayout = retryLayout;
        this.errorMsg = errorMsg;
        this.progressLayout = progressLayout;
        this.progress = progress;
        this.progressRetryMsg = progressRetryMsg;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, nothing attached, no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The class name mentions documents and the layout name does not; attachToRoot false
        // returns the SwipeRefreshLayout root for bind.
        View root = inflater.inflate(R.layout.fragment_nested_list_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashDocumentsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The content views come first, then retry, then progress; the earliest missing id in
            // this order is the one reported.
            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.retry_layout;
            ConstraintLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ArchedImageProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_retry_msg;
            TextView progressRetryMsg = ViewBindings.findChildViewById(rootView, id);
            if (progressRetryMsg == null) {
                break missingId;
            }

            // A non-SwipeRefreshLayout root throws ClassCastException here, only after all seven
            // lookups passed.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
            return new FragmentMobileCashDocumentsBinding((SwipeRefreshLayout) rootView, refreshLayout, layoutContent, list, retryLayout, errorMsg, progressLayout, progress, progressRetryMsg);
        }
        // E.g. without progress_retry_msg, the message ends in that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
