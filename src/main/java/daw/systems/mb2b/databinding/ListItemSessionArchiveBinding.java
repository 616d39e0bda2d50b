/*
 * Binds one archived-session row under a LinearLayout root. bind requires four TextViews, session
 * id, total, opened and closed, in order, breaking at the first null so the trailing
 * NullPointerException can name it.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import daw.systems.mb2b.R;

/**
 * View binding of layout cash_session_archive_view: its root and every view in it that has an id.
 */
public final class ListItemSessionArchiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Four required TextViews; bind sets no text on them.
     */
    @NonNull
    public final TextView sessionId;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView openedAt;

    @NonNull
    public final TextView closedAt;

    /**
     * Private; the four TextView arguments are positional, so swapping openedAt and closedAt
     * compiles but binds them crosswise.
     */
    private ListItemSessionArchiveBinding(@NonNull LinearLayout rootView, @NonNull TextView sessionId, @NonNull TextView total, @NonNull TextView openedAt, @NonNull TextView closedAt) {
        this.rootView = rootView;
        this.sessionId = sessionId;
        this.total = total;
        this.openedAt = openedAt;
        this.closedAt = closedAt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSessionArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSessionArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row itself for bind; a parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.cash_session_archive_view, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSessionArchiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // sessionId is checked first, so a row missing everything reports that id.
            id = R.id.sessionId;
            TextView sessionId = ViewBindings.findChildViewById(rootView, id);
            if (sessionId == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            // Opened is checked before closed; with both missing, the error names openedAt.
            id = R.id.openedAt;
            TextView openedAt = ViewBindings.findChildViewById(rootView, id);
            if (openedAt == null) {
                break missingId;
            }

            id = R.id.closedAt;
            TextView closedAt = ViewBindings.findChildViewById(rootView, id);
            if (closedAt == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new ListItemSessionArchiveBinding((LinearLayout) rootView, sessionId, total, openedAt, closedAt);
        }
        // Only a break reaches this, with id holding the TextView lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
