/*
 * Binds one product line of an order to its thumbnail and to the name, unit, quantity, note and
 * price TextViews under a LinearLayout root. Callers inflate it through one of the overloads,
 * typically once per list row, or bind an already inflated row. bind is the only way in. It
 * requires all six views, checked in the order listed, and throws naming the first one that is
 * absent, so every field of a returned binding is usable without null checks.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of list_item_order_detail: one product of an order.
 */
public final class ListItemOrderDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView productThumbnail;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productUnit;

    @NonNull
    public final TextView productQuantity;

    @NonNull
    public final TextView productNote;

    @NonNull
    public final TextView productPrice;

    /**
     * Private, so no caller can build a binding with views that bind has not checked.
     */
    private ListItemOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView productThumbnail, @NonNull TextView productName, @NonNull TextView productUnit, @NonNull TextView productQuantity, @NonNull TextView productNote, @NonNull TextView productPrice) {
        this.rootView = rootView;
        this.productThumbnail = productThumbnail;
        this.productName = productName;
        this.productUnit = productUnit;
        this.productQuantity = productQuantity;
        this.productNote = productNote;
        this.productPrice = productPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root layout parameters are not resolved
        // against any container and the row is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching here with true would make inflate return the parent, so the code inflates with
        // false and calls addView itself when attachToParent is set.
        View root = inflater.inflate(R.layout.list_item_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns any failed lookup into a jump to the exception below. id records
        // the lookup in progress, so the message names the right view.
        missingId: {
            // findChildViewById returns null both when the id is absent and when the root has no
            // children, and either case stops binding here.
            id = R.id.product_thumbnail;
            ImageView productThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (productThumbnail == null) {
                break missingId;
            }
            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }
            id = R.id.product_unit;
            TextView productUnit = ViewBindings.findChildViewById(rootView, id);
            if (productUnit == null) {
                break missingId;
            }
            id = R.id.product_quantity;
            TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
            if (productQuantity == null) {
                break missingId;
            }
            id = R.id.product_note;
            TextView productNote = ViewBindings.findChildViewById(rootView, id);
            if (productNote == null) {
                break missingId;
            }
            id = R.id.product_price;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }
            // All six lookups succeeded. The root is cast to LinearLayout, which throws
            // ClassCastException for any other root type.
            return new ListItemOrderDetailBinding((LinearLayout) rootView, productThumbnail, productName, productUnit, productQuantity, productNote, productPrice);
        }
        // getResourceName maps the failing id to its package:type/entry name for the
        // NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
