/*
 * Binding for a swipe-to-refresh screen whose root is a SwipeRefreshLayout. bind looks up seven
 * children in order and, when all exist, passes the root twice to the private constructor: once as
 * the root and once as the swipe-refresh field. Any missing child ends the block with a
 * NullPointerException naming the first absent id.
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
 * View binding of layout mobile_cash_archive: its root and every view in it that has an id.
 */
public final class FragmentMobileCashArchiveBinding implements ViewBinding {
    /**
     * Same object as swipeRefreshArchive; kept private and exposed through getRoot.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Not looked up: bind sets it by casting rootView, because the child search never looks at the
     * root view itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshArchive;

    @NonNull
    public final ConstraintLayout dataLayout;

    @NonNull
    public final RecyclerView archiveRecycler;

    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ConstraintLayout retryingLayout;

    /**
     * ArchedImageProgressBar from a library; bind checks only that this id resolves to that type.
     */
    @NonNull
    public final ArchedImageProgressBar progressBar;

    @NonNull
    public final TextView retryingText;

    /**
     * Private, so the alias between rootView and swipeRefreshArchive holds for every instance,
     * since bind passes the same cast root for both.
     */
    private FragmentMobileCashArchiveBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshArchive, @NonNull ConstraintLayout dataLayout, @NonNull RecyclerView archiveRecycler, @NonNull ConstraintLayout errorLayout, @NonNull TextView errorText, @NonNull ConstraintLayout retryingLayout, @NonNull ArchedImageProgressBar progressBar, @NonNull TextView retryingText) {
        this.rootView = rootView;
        this.swipeRefreshArchive = swipeRefreshArchive;
        this.dataLayout = dataLayout;
        this.archiveRecycler = archiveRecycler;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.retryingLayout = retryingLayout;
        this.progressBar = progressBar;
        this.retryingText = retryingText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileCashArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileCashArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout file is mobile_cash_archive; attachToRoot false so the SwipeRefreshLayout
        // root comes back for bind.
        View root = inflater.inflate(R.layout.mobile_cash_archive, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileCashArchiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks start with the data layout and end with the retrying text; when several are
            // missing, the earliest in this order is reported.
            id = R.id.dataLayout;
            ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.archiveRecycler;
            RecyclerView archiveRecycler = ViewBindings.findChildViewById(rootView, id);
            if (archiveRecycler == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.retryingLayout;
            ConstraintLayout retryingLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryingLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ArchedImageProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.retrying_text;
            TextView retryingText = ViewBindings.findChildViewById(rootView, id);
            if (retryingText == null) {
                break missingId;
            }

            // Cast once and passed as both root and field; a non-SwipeRefreshLayout root throws
            // ClassCastException here.
            SwipeRefreshLayout swipeRefreshArchive = (SwipeRefreshLayout) rootView;
            return new FragmentMobileCashArchiveBinding((SwipeRefreshLayout) rootView, swipeRefreshArchive, dataLayout, archiveRecycler, errorLayout, errorText, retryingLayout, progressBar, retryingText);
        }
        // Reached only by break; e.g. with no error_text view the message ends in that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
