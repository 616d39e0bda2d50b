/*
 * Binds one name and value row under a LinearLayout root; bind requires nameText then valueText
 * and throws a NullPointerException naming the first absent id.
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
 * View binding of layout list_item_order_attribute: its root and the views the code reads.
 */
public final class ListItemOrderAttributeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    /**
     * Private; bind passes both TextViews positionally, so swapping them compiles but exchanges
     * name and value.
     */
    private ListItemOrderAttributeBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderAttributeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOrderAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row itself for bind's cast; a parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.list_item_order_attribute, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderAttributeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nameText;
            // TextView typed: subclasses pass, and other classes throw ClassCastException here.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Checked only after nameText is found; with both missing, the error names nameText.
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new ListItemOrderAttributeBinding((LinearLayout) rootView, nameText, valueText);
        }
        // Only a break reaches this, with id holding the TextView lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
