/*
 * Wraps the inflated invoice-details layout, whose root is a NestedScrollView, and keeps a direct
 * reference to each of seventeen child views so callers avoid repeated lookups. Both inflate
 * overloads end in bind, which looks up every required child by ID in a fixed order and builds the
 * binding only when all of them are found. The first absent view stops the lookup and raises a
 * NullPointerException naming that view's resource, so a partly filled binding is never returned.
 * All fields are final and set once in the private constructor, so the binding reflects the view
 * tree as it stood when bind ran.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import daw.systems.mb2b.R;

/**
 * View binding of layout fragment_invoice_details: its root and the views the code reads.
 */
public final class FragmentInvoiceDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's NestedScrollView root.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView attributesList;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView grossTotal;

    @NonNull
    public final TextView invoiceDate;

    @NonNull
    public final TextView invoiceDescription;

    @NonNull
    public final TextView invoiceNumber;

    @NonNull
    public final TextView invoiceStatus;

    @NonNull
    public final TextView netTotal;

    @NonNull
    public final ImageView ordersExpandIcon;

    @NonNull
    public final LinearLayout ordersHeader;

    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final TextView positionsCount;

    @NonNull
    public final ImageView positionsExpandIcon;

    @NonNull
    public final LinearLayout positionsHeader;

    @NonNull
    public final RecyclerView positionsList;

    @NonNull
    public final Button reAddButton;

    @NonNull
    public final TextView saleDate;

    private FragmentInvoiceDetailsBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView attributesList, @NonNull Button backButton, @NonNull TextView grossTotal, @NonNull TextView invoiceDate, @NonNull TextView invoiceDescription, @NonNull TextView invoiceNumber, @NonNull TextView invoiceStatus, @NonNull TextView netTotal, @NonNull ImageView ordersExpandIcon, @NonNull LinearLayout ordersHeader, @NonNull RecyclerView ordersList, @NonNull TextView positionsCount, @NonNull ImageView positionsExpandIcon, @NonNull LinearLayout positionsHeader, @NonNull RecyclerView positionsList, @NonNull Button reAddButton, @NonNull TextView saleDate) {
        this.rootView = rootView;
        this.attributesList = attributesList;
        this.backButton = backButton;
        this.grossTotal = grossTotal;
        this.invoiceDate = invoiceDate;
        this.invoiceDescription = invoiceDescription;
        this.invoiceNumber = invoiceNumber;
        this.invoiceStatus = invoiceStatus;
        this.netTotal = netTotal;
        this.ordersExpandIcon = ordersExpandIcon;
        this.ordersHeader = ordersHeader;
        this.ordersList = ordersList;
        this.positionsCount = positionsCount;
        this.positionsExpandIcon = positionsExpandIcon;
        this.positionsHeader = positionsHeader;
        this.positionsList = positionsList;
        this.reAddButton = reAddButton;
        this.saleDate = saleDate;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll-view
     * methods without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to be resolved
     * against and the root is not attached anywhere.
     */
    @NonNull
    public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that the parent only supplies layout params; the explicit addView
        // below does any attaching, and the inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.fragment_invoice_details, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException, so
        // callers asking to attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvoiceDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup last attempted, so after a break it names exactly the view
        // that was missing.
        int id;
        // The labeled block is a single failure exit: any failed lookup breaks out past the
        // constructor call to the error path below.
        missingId: {
            id = R.id.attributesList;
            // A null result means no view with this ID exists below rootView, which ends the
            // lookup at once.
            RecyclerView attributesList = ViewBindings.findChildViewById(rootView, id);
            if (attributesList == null) {
                break missingId;
            }

            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.grossTotal;
            TextView grossTotal = ViewBindings.findChildViewById(rootView, id);
            if (grossTotal == null) {
                break missingId;
            }

            id = R.id.invoiceDate;
            TextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDate == null) {
                break missingId;
            }

            id = R.id.invoiceDescription;
            TextView invoiceDescription = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDescription == null) {
                break missingId;
            }

            id = R.id.invoiceNumber;
            TextView invoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (invoiceNumber == null) {
                break missingId;
            }

            id = R.id.invoiceStatus;
            TextView invoiceStatus = ViewBindings.findChildViewById(rootView, id);
            if (invoiceStatus == null) {
                break missingId;
            }

            id = R.id.netTotal;
            TextView netTotal = ViewBindings.findChildViewById(rootView, id);
            if (netTotal == null) {
                break missingId;
            }

            id = R.id.ordersExpandIcon;
            ImageView ordersExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (ordersExpandIcon == null) {
                break missingId;
            }

            id = R.id.ordersHeader;
            LinearLayout ordersHeader = ViewBindings.findChildViewById(rootView, id);
            if (ordersHeader == null) {
                break missingId;
            }

            id = R.id.ordersList;
            RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
            if (ordersList == null) {
                break missingId;
            }

            id = R.id.positionsCount;
            TextView positionsCount = ViewBindings.findChildViewById(rootView, id);
            if (positionsCount == null) {
                break missingId;
            }

            id = R.id.positionsExpandIcon;
            ImageView positionsExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (positionsExpandIcon == null) {
                break missingId;
            }

            id = R.id.positionsHeader;
            LinearLayout positionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (positionsHeader == null) {
                break missingId;
            }

            id = R.id.positionsList;
            RecyclerView positionsList = ViewBindings.findChildViewById(rootView, id);
            if (positionsList == null) {
                break missingId;
            }

            id = R.id.reAddButton;
            Button reAddButton = ViewBindings.findChildViewById(rootView, id);
            if (reAddButton == null) {
                break missingId;
            }

            id = R.id.saleDate;
            TextView saleDate = ViewBindings.findChildViewById(rootView, id);
            if (saleDate == null) {
                break missingId;
            }

            // The cast assumes the passed root is a NestedScrollView; binding a view of another
            // type throws ClassCastException here, but only after all seventeen children were
            // found.
            return new FragmentInvoiceDetailsBinding((NestedScrollView) rootView, attributesList, backButton, grossTotal, invoiceDate, invoiceDescription, invoiceNumber, invoiceStatus, netTotal, ordersExpandIcon, ordersHeader, ordersList, positionsCount, positionsExpandIcon, positionsHeader, positionsList, reAddButton, saleDate);
        }
        // Converts the int ID into its full resource name for the message; lookups run in field
        // order, so if both backButton and saleDate are absent, only backButton is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly here means a layout that lacks a required view is caught at bind time
        // instead of surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
