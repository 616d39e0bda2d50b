/*
 * Binds one contact row under a LinearLayout root: bind requires a label TextView and then a
 * remove ImageButton, and throws a NullPointerException naming the first missing id.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import daw.systems.mb2b.R;

/**
 * View binding of layout cash_contact_info_view: its root and every view in it that has an id.
 */
public final class ListItemMobileCashContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    /**
     * ImageButton typed; a plain ImageView under this id throws ClassCastException in bind.
     */
    @NonNull
    public final ImageButton removeButton;

    /**
     * Private; only bind constructs it, after both lookups succeed.
     */
    private ListItemMobileCashContactBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull ImageButton removeButton) {
        this.rootView = rootView;
        this.label = label;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMobileCashContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMobileCashContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row itself for bind; a parent only contributes layout
        // params.
        View root = inflater.inflate(R.layout.cash_contact_info_view, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemMobileCashContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            // The label is checked first, so when both are missing its id is reported.
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.removeButton;
            ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new ListItemMobileCashContactBinding((LinearLayout) rootView, label, removeButton);
        }
        // E.g. a row without the remove button gives a message ending in removeButton's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
