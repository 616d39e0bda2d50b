/*
 * Binds one invoice row, whose root is a MaterialCardView, to its date, number, status and total
 * TextViews. Rows come from either inflate overload or from bind on an existing view. bind
 * requires all four text views and exposes the root card twice, once as rootView and once as
 * invoiceCard, so callers can style the card through a named field.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import daw.systems.mb2b.R;

/**
 * View binding of layout list_item_invoice: its root and the views the code reads.
 */
public final class ListItemInvoiceBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * The same object as rootView. bind takes it from a cast of the root, not from a lookup.
     */
    @NonNull
    public final MaterialCardView invoiceCard;

    @NonNull
    public final TextView invoiceDateText;

    @NonNull
    public final TextView invoiceNumberText;

    @NonNull
    public final TextView invoiceStatusText;

    @NonNull
    public final TextView invoiceTotalText;

    private ListItemInvoiceBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView invoiceCard, @NonNull TextView invoiceDateText, @NonNull TextView invoiceNumberText, @NonNull TextView invoiceStatusText, @NonNull TextView invoiceTotalText) {
        this.rootView = rootView;
        this.invoiceCard = invoiceCard;
        this.invoiceDateText = invoiceDateText;
        this.invoiceNumberText = invoiceNumberText;
        this.invoiceStatusText = invoiceStatusText;
        this.invoiceTotalText = invoiceTotalText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the view separately, because inflating with attachToRoot true
        // would return the parent and bind must get the card root.
        View root = inflater.inflate(R.layout.list_item_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemInvoiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only the four text views are searched. A failed lookup breaks out with id still set
            // to the failing id.
            id = R.id.invoiceDateText;
            TextView invoiceDateText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDateText == null) {
                break missingId;
            }

            id = R.id.invoiceNumberText;
            TextView invoiceNumberText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceNumberText == null) {
                break missingId;
            }

            id = R.id.invoiceStatusText;
            TextView invoiceStatusText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceStatusText == null) {
                break missingId;
            }

            id = R.id.invoiceTotalText;
            TextView invoiceTotalText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceTotalText == null) {
                break missingId;
            }

            // The card is taken by cast because findChildViewById searches only the root's
            // children and would never return the root itself. The cast throws ClassCastException
            // if the layout root is not a MaterialCardView.
            MaterialCardView invoiceCard = (MaterialCardView) rootView;
            return new ListItemInvoiceBinding((MaterialCardView) rootView, invoiceCard, invoiceDateText, invoiceNumberText, invoiceStatusText, invoiceTotalText);
        }
        // Runs only after a break. The message carries the full resource name of the first text
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
