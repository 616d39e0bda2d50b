/*
 * Binds one revenue-payment row under a LinearLayout root. bind requires five TextViews, title,
 * amount, number, status and date, in that order, and throws a NullPointerException naming the
 * first missing one; otherwise the private constructor builds the holder.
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
 * View binding of layout cash_revenue_document_view: its root and every view in it that has an id.
 */
public final class ListItemRevenuePaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All five fields are TextViews; bind sets no text on any of them.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView date;

    /**
     * Private; the five TextView arguments are positional, so a swap compiles but binds the wrong
     * views.
     */
    private ListItemRevenuePaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView amount, @NonNull TextView number, @NonNull TextView status, @NonNull TextView date) {
        this.rootView = rootView;
        this.title = title;
        this.amount = amount;
        this.number = number;
        this.status = status;
        this.date = date;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRevenuePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRevenuePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row itself for bind's cast; a parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.cash_revenue_document_view, parent, false);
        if (attachToParent) {
            // NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRevenuePaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Short ids such as title are matched only below this root, so the same id in other
            // layouts does not interfere.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.amount;
            // TextView typed: subclasses pass, and other classes throw ClassCastException here.
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout, after all five lookups pass.
            return new ListItemRevenuePaymentBinding((LinearLayout) rootView, title, amount, number, status, date);
        }
        // E.g. a row without the status view gives a message ending in that id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
