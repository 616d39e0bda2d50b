/*
 * Binds the fragment_order_details_v2 layout, whose root is a NestedScrollView, to nineteen typed
 * fields: three Buttons, two ImageViews, two LinearLayouts, three RecyclerViews and nine
 * TextViews. inflate creates the tree from the layout resource and delegates to bind. bind
 * searches each id in a fixed order and builds the instance only when all are found; a caller that
 * already holds the inflated root can call bind directly. A missing id ends binding with a
 * NullPointerException naming that id, so every public field holds a view once an instance exists.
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
 * View binding of layout fragment_order_details_v2: its root and the views the code reads.
 */
public final class FragmentOrderDetailsV2Binding implements ViewBinding {
    /**
     * The NestedScrollView that getRoot returns. bind casts its argument to this type, so a view
     * of another class throws ClassCastException just before construction.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnOrderDetailsGoback;

    @NonNull
    public final Button btnReOrder;

    @NonNull
    public final Button btnShowInvoices;

    @NonNull
    public final ImageView invoicesExpandIcon;

    /**
     * Bound as a LinearLayout, so the element with this id must be a LinearLayout or a subclass. A
     * view of another class fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout invoicesList;

    @NonNull
    public final TextView mhdOrderDetailsContractor;

    @NonNull
    public final TextView mhdOrderDetailsFulfillmentDate;

    @NonNull
    public final TextView mhdOrderDetailsNotesHolder;

    @NonNull
    public final TextView mhdOrderDetailsOrderCreateDate;

    @NonNull
    public final TextView mhdOrderDetailsOrderGross;

    @NonNull
    public final TextView mhdOrderDetailsOrderNet;

    @NonNull
    public final TextView mhdOrderDetailsOriginalOrder;

    @NonNull
    public final TextView mhdOrderDetailsStatus;

    @NonNull
    public final ImageView positionsExpandIcon;

    /**
     * Same type rule as invoicesList: bind requires a LinearLayout under this id.
     */
    @NonNull
    public final LinearLayout positionsList;

    /**
     * The three RecyclerView fields are only looked up here. No adapter or layout manager is set
     * on them in this code, so the code holding the binding supplies those.
     */
    @NonNull
    public final RecyclerView rvAttributes;

    @NonNull
    public final RecyclerView rvInvoices;

    @NonNull
    public final RecyclerView rvPositions;

    @NonNull
    public final TextView tvOrderDetailsPosQuantity;

    /**
     * Private, and called only from bind with arguments in lookup order. It copies each reference
     * without checks, relying on bind to have rejected nulls.
     */
    private FragmentOrderDetailsV2Binding(@NonNull NestedScrollView rootView, @NonNull Button btnOrderDetailsGoback, @NonNull Button btnReOrder, @NonNull Button btnShowInvoices, @NonNull ImageView invoicesExpandIcon, @NonNull LinearLayout invoicesList, @NonNull TextView mhdOrderDetailsContractor, @NonNull TextView mhdOrderDetailsFulfillmentDate, @NonNull TextView mhdOrderDetailsNotesHolder, @NonNull TextView mhdOrderDetailsOrderCreateDate, @NonNull TextView mhdOrderDetailsOrderGross, @NonNull TextView mhdOrderDetailsOrderNet, @NonNull TextView mhdOrderDetailsOriginalOrder, @NonNull TextView mhdOrderDetailsStatus, @NonNull ImageView positionsExpandIcon, @NonNull LinearLayout positionsList, @NonNull RecyclerView rvAttributes, @NonNull RecyclerView rvInvoices, @NonNull RecyclerView rvPositions, @NonNull TextView tvOrderDetailsPosQuantity) {
        this.rootView = rootView;
        this.btnOrderDetailsGoback = btnOrderDetailsGoback;
        this.btnReOrder = btnReOrder;
        this.btnShowInvoices = btnShowInvoices;
        this.invoicesExpandIcon = invoicesExpandIcon;
        this.invoicesList = invoicesList;
        this.mhdOrderDetailsContractor = mhdOrderDetailsContractor;
        this.mhdOrderDetailsFulfillmentDate = mhdOrderDetailsFulfillmentDate;
        this.mhdOrderDetailsNotesHolder = mhdOrderDetailsNotesHolder;
        this.mhdOrderDetailsOrderCreateDate = mhdOrderDetailsOrderCreateDate;
        this.mhdOrderDetailsOrderGross = mhdOrderDetailsOrderGross;
        this.mhdOrderDetailsOrderNet = mhdOrderDetailsOrderNet;
        this.mhdOrderDetailsOriginalOrder = mhdOrderDetailsOriginalOrder;
        this.mhdOrderDetailsStatus = mhdOrderDetailsStatus;
        this.positionsExpandIcon = positionsExpandIcon;
        this.positionsList = positionsList;
        this.rvAttributes = rvAttributes;
        this.rvInvoices = rvInvoices;
        this.rvPositions = rvPositions;
        this.tvOrderDetailsPosQuantity = tvOrderDetailsPosQuantity;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root has no container layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the returned view is the layout's own root rather
        // than parent. The optional attach happens through addView below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_order_details_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderDetailsV2Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break carries the first unfound id out
        // of the block, and no later id is searched. Lookups go through the root's children and
        // their descendants, so a root that is not a ViewGroup finds nothing, and
        // btnOrderDetailsGoback is then reported.
        missingId: {
            id = R.id.btnOrderDetailsGoback;
            Button btnOrderDetailsGoback = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderDetailsGoback == null) {
                break missingId;
            }

            id = R.id.btnReOrder;
            Button btnReOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnReOrder == null) {
                break missingId;
            }

            id = R.id.btnShowInvoices;
            Button btnShowInvoices = ViewBindings.findChildViewById(rootView, id);
            if (btnShowInvoices == null) {
                break missingId;
            }

            id = R.id.invoicesExpandIcon;
            ImageView invoicesExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (invoicesExpandIcon == null) {
                break missingId;
            }

            // A view at this id that is not a LinearLayout throws ClassCastException on assignment
            // instead of reaching the null check.
            id = R.id.invoicesList;
            LinearLayout invoicesList = ViewBindings.findChildViewById(rootView, id);
            if (invoicesList == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsContractor;
            TextView mhdOrderDetailsContractor = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsContractor == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsFulfillmentDate;
            TextView mhdOrderDetailsFulfillmentDate = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsFulfillmentDate == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsNotesHolder;
            TextView mhdOrderDetailsNotesHolder = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsNotesHolder == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsOrderCreateDate;
            TextView mhdOrderDetailsOrderCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsOrderCreateDate == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsOrderGross;
            TextView mhdOrderDetailsOrderGross = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsOrderGross == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsOrderNet;
            TextView mhdOrderDetailsOrderNet = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsOrderNet == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsOriginalOrder;
            TextView mhdOrderDetailsOriginalOrder = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsOriginalOrder == null) {
                break missingId;
            }

            id = R.id.mhdOrderDetailsStatus;
            TextView mhdOrderDetailsStatus = ViewBindings.findChildViewById(rootView, id);
            if (mhdOrderDetailsStatus == null) {
                break missingId;
            }

            id = R.id.positionsExpandIcon;
            ImageView positionsExpandIcon = ViewBindings.findChildViewById(rootView, id);
            if (positionsExpandIcon == null) {
                break missingId;
            }

            id = R.id.positionsList;
            LinearLayout positionsList = ViewBindings.findChildViewById(rootView, id);
            if (positionsList == null) {
                break missingId;
            }

            // Suppose everything through positionsList is present but rvAttributes is absent. The
            // break then leaves id as R.id.rvAttributes, the message below names it, and
            // rvInvoices, rvPositions and tvOrderDetailsPosQuantity are never searched.
            id = R.id.rvAttributes;
            RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
            if (rvAttributes == null) {
                break missingId;
            }

            id = R.id.rvInvoices;
            RecyclerView rvInvoices = ViewBindings.findChildViewById(rootView, id);
            if (rvInvoices == null) {
                break missingId;
            }

            id = R.id.rvPositions;
            RecyclerView rvPositions = ViewBindings.findChildViewById(rootView, id);
            if (rvPositions == null) {
                break missingId;
            }

            id = R.id.tvOrderDetailsPosQuantity;
            TextView tvOrderDetailsPosQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetailsPosQuantity == null) {
                break missingId;
            }

            // Runs only when all nineteen lookups returned a view. The NestedScrollView cast of
            // rootView is the last check before the instance exists.
            return new FragmentOrderDetailsV2Binding((NestedScrollView) rootView, btnOrderDetailsGoback, btnReOrder, btnShowInvoices, invoicesExpandIcon, invoicesList, mhdOrderDetailsContractor, mhdOrderDetailsFulfillmentDate, mhdOrderDetailsNotesHolder, mhdOrderDetailsOrderCreateDate, mhdOrderDetailsOrderGross, mhdOrderDetailsOrderNet, mhdOrderDetailsOriginalOrder, mhdOrderDetailsStatus, positionsExpandIcon, positionsList, rvAttributes, rvInvoices, rvPositions, tvOrderDetailsPosQuantity);
        }
        // getResourceName renders the remembered id as package:type/entry, giving a readable name
        // in the NullPointerException message instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
