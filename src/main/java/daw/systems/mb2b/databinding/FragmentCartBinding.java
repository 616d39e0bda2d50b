/*
 * Holds typed references to the LinearLayout root of fragment_cart and 46 views inside it. These
 * are two buttons, three image views, the cart item RecyclerView, and text views for the totals,
 * two delivery dates and per-group sums. inflate creates the layout and passes its root to bind,
 * which finds every view by id in field order. bind either builds the binding or throws
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding either holds all 46 views or is never created.
 */
package daw.systems.mb2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daw.systems.mb2b.R;

/**
 * Binding of fragment_cart: the older tab shop's cart tab (CartFragment).
 */
public final class FragmentCartBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the layout's top view to LinearLayout, so the layout must
     * keep that type at its root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two Buttons in the layout. The next three views are ImageViews, so the layout must use
     * those classes or their subclasses under these ids.
     */
    @NonNull
    public final Button emptyCartButton;

    @NonNull
    public final Button sendOrderButton;

    @NonNull
    public final ImageView goShopping;

    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final ImageView shoppingCartConfirmOrder;

    /**
     * The list of cart items. Its layout manager and adapter are not set here.
     */
    @NonNull
    public final RecyclerView cartItemsListRecyclerView;

    /**
     * totalSumValue and totalVat come first among the total text views, followed by the net and
     * gross total price views.
     */
    @NonNull
    public final TextView totalSumValue;

    @NonNull
    public final TextView totalVat;

    @NonNull
    public final TextView cartSummaryNetTotalPrice;

    @NonNull
    public final TextView cartSummaryGrossTotalPrice;

    /**
     * Two label/value pairs: cartSummaryDeliveryDate and its value, then
     * cartSummaryDeliveryDairyDate and its value.
     */
    @NonNull
    public final TextView cartSummaryDeliveryDate;

    @NonNull
    public final TextView cartSummaryDeliveryDateValue;

    @NonNull
    public final TextView cartSummaryDeliveryDairyDate;

    @NonNull
    public final TextView cartSummaryDeliveryDairyDateValue;

    /**
     * The dairy group has four views: text, sumText, sum and vat. The cigarettes and pharma groups
     * repeat the same four-field pattern with their own ids.
     */
    @NonNull
    public final TextView dairyText;

    @NonNull
    public final TextView dairySumText;

    @NonNull
    public final TextView dairySum;

    @NonNull
    public final TextView dairyVat;

    @NonNull
    public final TextView cigarettesText;

    @NonNull
    public final TextView cigarettesSumText;

    @NonNull
    public final TextView cigarettesSum;

    @NonNull
    public final TextView cigarettesVat;

    @NonNull
    public final TextView pharmaText;

    @NonNull
    public final TextView pharmaSumText;

    @NonNull
    public final TextView pharmaSum;

    @NonNull
    public final TextView pharmaVat;

    /**
     * This group has only text and sumText fields under the nonAlco name. The sum and vat fields
     * that follow are named otherDirection.
     */
    @NonNull
    public final TextView nonAlcoText;

    @NonNull
    public final TextView nonAlcoSumText;

    @NonNull
    public final TextView otherDirectionSum;

    @NonNull
    public final TextView otherDirectionVat;

    /**
     * From here there are four groups, dairy, cigarettes, pharma and other, each with a net
     * label/value pair and a gross label/value pair, 16 views in all.
     */
    @NonNull
    public final TextView dairyNetLabel;

    @NonNull
    public final TextView dairyNetValue;

    @NonNull
    public final TextView dairyGrossLabel;

    @NonNull
    public final TextView dairyGrossValue;

    @NonNull
    public final TextView cigarettesNetLabel;

    @NonNull
    public final TextView cigarettesNetValue;

    @NonNull
    public final TextView cigarettesGrossLabel;

    @NonNull
    public final TextView cigarettesGrossValue;

    @NonNull
    public final TextView pharmaNetLabel;

    @NonNull
    public final TextView pharmaNetValue;

    @NonNull
    public final TextView pharmaGrossLabel;

    @NonNull
    public final TextView pharmaGrossValue;

    /**
     * The last group uses the name other, distinct from both nonAlco and otherDirection above.
     */
    @NonNull
    public final TextView otherNetLabel;

    @NonNull
    public final TextView otherNetValue;

    @NonNull
    public final TextView otherGrossLabel;

    @NonNull
    public final TextView otherGrossValue;

    /**
     * Private, and reached only from bind. Its parameters run in the same order as bind's lookups,
     * which also matches the field order.
     */
    private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull Button emptyCartButton, @NonNull Button sendOrderButton, @NonNull ImageView goShopping, @NonNull ImageView filterButton, @NonNull ImageView shoppingCartConfirmOrder, @NonNull RecyclerView cartItemsListRecyclerView, @NonNull TextView totalSumValue, @NonNull TextView totalVat, @NonNull TextView cartSummaryNetTotalPrice, @NonNull TextView cartSummaryGrossTotalPrice, @NonNull TextView cartSummaryDeliveryDate, @NonNull TextView cartSummaryDeliveryDateValue, @NonNull TextView cartSummaryDeliveryDairyDate, @NonNull TextView cartSummaryDeliveryDairyDateValue, @NonNull TextView dairyText, @NonNull TextView dairySumText, @NonNull TextView dairySum, @NonNull TextView dairyVat, @NonNull TextView cigarettesText, @NonNull TextView cigarettesSumText, @NonNull TextView cigarettesSum, @NonNull TextView cigarettesVat, @NonNull TextView pharmaText, @NonNull TextView pharmaSumText, @NonNull TextView pharmaSum, @NonNull TextView pharmaVat, @NonNull TextView nonAlcoText, @NonNull TextView nonAlcoSumText, @NonNull TextView otherDirectionSum, @NonNull TextView otherDirectionVat, @NonNull TextView dairyNetLabel, @NonNull TextView dairyNetValue, @NonNull TextView dairyGrossLabel, @NonNull TextView dairyGrossValue, @NonNull TextView cigarettesNetLabel, @NonNull TextView cigarettesNetValue, @NonNull TextView cigarettesGrossLabel, @NonNull TextView cigarettesGrossValue, @NonNull TextView pharmaNetLabel, @NonNull TextView pharmaNetValue, @NonNull TextView pharmaGrossLabel, @NonNull TextView pharmaGrossValue, @NonNull TextView otherNetLabel, @NonNull TextView otherNetValue, @NonNull TextView otherGrossLabel, @NonNull TextView otherGrossValue) {
        this.rootView = rootView;
        this.emptyCartButton = emptyCartButton;
        this.sendOrderButton = sendOrderButton;
        this.goShopping = goShopping;
        this.filterButton = filterButton;
        this.shoppingCartConfirmOrder = shoppingCartConfirmOrder;
        this.cartItemsListRecyclerView = cartItemsListRecyclerView;
        this.totalSumValue = totalSumValue;
        this.totalVat = totalVat;
        this.cartSummaryNetTotalPrice = cartSummaryNetTotalPrice;
        this.cartSummaryGrossTotalPrice = cartSummaryGrossTotalPrice;
        this.cartSummaryDeliveryDate = cartSummaryDeliveryDate;
        this.cartSummaryDeliveryDateValue = cartSummaryDeliveryDateValue;
        this.cartSummaryDeliveryDairyDate = cartSummaryDeliveryDairyDate;
        this.cartSummaryDeliveryDairyDateValue = cartSummaryDeliveryDairyDateValue;
        this.dairyText = dairyText;
        this.dairySumText = dairySumText;
        this.dairySum = dairySum;
        this.dairyVat = dairyVat;
        this.cigarettesText = cigarettesText;
        this.cigarettesSumText = cigarettesSumText;
        this.cigarettesSum = cigarettesSum;
        this.cigarettesVat = cigarettesVat;
        this.pharmaText = pharmaText;
        this.pharmaSumText = pharmaSumText;
        this.pharmaSum = pharmaSum;
        this.pharmaVat = pharmaVat;
        this.nonAlcoText = nonAlcoText;
        this.nonAlcoSumText = nonAlcoSumText;
        this.otherDirectionSum = otherDirectionSum;
        this.otherDirectionVat = otherDirectionVat;
        this.dairyNetLabel = dairyNetLabel;
        this.dairyNetValue = dairyNetValue;
        this.dairyGrossLabel = dairyGrossLabel;
        this.dairyGrossValue = dairyGrossValue;
        this.cigarettesNetLabel = cigarettesNetLabel;
        this.cigarettesNetValue = cigarettesNetValue;
        this.cigarettesGrossLabel = cigarettesGrossLabel;
        this.cigarettesGrossValue = cigarettesGrossValue;
        this.pharmaNetLabel = pharmaNetLabel;
        this.pharmaNetValue = pharmaNetValue;
        this.pharmaGrossLabel = pharmaGrossLabel;
        this.pharmaGrossValue = pharmaGrossValue;
        this.otherNetLabel = otherNetLabel;
        this.otherNetValue = otherNetValue;
        this.otherGrossLabel = otherGrossLabel;
        this.otherGrossValue = otherGrossValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and no attaching. The root's XML layout parameters then
     * have no parent to apply to.
     */
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the returned view is always the layout root that bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break the error message names exactly the
        // view that was not found.
        int id;
        // Each lookup breaks out of this block on null. The return at its end runs only when all
        // 46 views were found.
        missingId: {
            id = R.id.emptyCartButton;
            // The assignment casts the found view to Button, so a view of another type under this
            // id throws ClassCastException instead of breaking out.
            Button emptyCartButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyCartButton == null) {
                break missingId;
            }
            id = R.id.sendOrderButton;
            Button sendOrderButton = ViewBindings.findChildViewById(rootView, id);
            if (sendOrderButton == null) {
                break missingId;
            }
            id = R.id.goShopping;
            ImageView goShopping = ViewBindings.findChildViewById(rootView, id);
            if (goShopping == null) {
                break missingId;
            }
            id = R.id.filterButton;
            ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.shoppingCartConfirmOrder;
            ImageView shoppingCartConfirmOrder = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartConfirmOrder == null) {
                break missingId;
            }
            id = R.id.cartItemsListRecyclerView;
            RecyclerView cartItemsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cartItemsListRecyclerView == null) {
                break missingId;
            }
            id = R.id.totalSumValue;
            TextView totalSumValue = ViewBindings.findChildViewById(rootView, id);
            if (totalSumValue == null) {
                break missingId;
            }
            id = R.id.totalVat;
            TextView totalVat = ViewBindings.findChildViewById(rootView, id);
            if (totalVat == null) {
                break missingId;
            }
            id = R.id.cartSummaryNetTotalPrice;
            TextView cartSummaryNetTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (cartSummaryNetTotalPrice == null) {
                break missingId;
            }
            id = R.id.cartSummaryGrossTotalPrice;
            TextView cartSummaryGrossTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (cartSummaryGrossTotalPrice == null) {
                break missingId;
            }
            // The delivery date lookups. A layout without cartSummaryDeliveryDairyDate fails here,
            // after the ten views above were found.
            id = R.id.cartSummaryDeliveryDate;
            TextView cartSummaryDeliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (cartSummaryDeliveryDate == null) {
                break missingId;
            }
            id = R.id.cartSummaryDeliveryDateValue;
            TextView cartSummaryDeliveryDateValue = ViewBindings.findChildViewById(rootView, id);
            if (cartSummaryDeliveryDateValue == null) {
                break missingId;
            }
            id = R.id.cartSummaryDeliveryDairyDate;
            TextView cartSummaryDeliveryDairyDate = ViewBindings.findChildViewById(rootView, id);
            if (cartSummaryDeliveryDairyDate == null) {
                break missingId;
            }
            id = R.id.cartSummaryDeliveryDairyDateValue;
            TextView cartSummaryDeliveryDairyDateValue = ViewBindings.findChildViewById(rootView, id);
            if (cartSummaryDeliveryDairyDateValue == null) {
                break missingId;
            }
            // The per-group lookups start here. If the layout lacks dairyVat, the message names
            // that id although all earlier views exist.
            id = R.id.dairyText;
            TextView dairyText = ViewBindings.findChildViewById(rootView, id);
            if (dairyText == null) {
                break missingId;
            }
            id = R.id.dairySumText;
            TextView dairySumText = ViewBindings.findChildViewById(rootView, id);
            if (dairySumText == null) {
                break missingId;
            }
            id = R.id.dairySum;
            TextView dairySum = ViewBindings.findChildViewById(rootView, id);
            if (dairySum == null) {
                break missingId;
            }
            id = R.id.dairyVat;
            TextView dairyVat = ViewBindings.findChildViewById(rootView, id);
            if (dairyVat == null) {
                break missingId;
            }
            id = R.id.cigarettesText;
            TextView cigarettesText = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesText == null) {
                break missingId;
            }
            id = R.id.cigarettesSumText;
            TextView cigarettesSumText = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesSumText == null) {
                break missingId;
            }
            id = R.id.cigarettesSum;
            TextView cigarettesSum = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesSum == null) {
                break missingId;
            }
            id = R.id.cigarettesVat;
            TextView cigarettesVat = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesVat == null) {
                break missingId;
            }
            id = R.id.pharmaText;
            TextView pharmaText = ViewBindings.findChildViewById(rootView, id);
            if (pharmaText == null) {
                break missingId;
            }
            id = R.id.pharmaSumText;
            TextView pharmaSumText = ViewBindings.findChildViewById(rootView, id);
            if (pharmaSumText == null) {
                break missingId;
            }
            id = R.id.pharmaSum;
            TextView pharmaSum = ViewBindings.findChildViewById(rootView, id);
            if (pharmaSum == null) {
                break missingId;
            }
            id = R.id.pharmaVat;
            TextView pharmaVat = ViewBindings.findChildViewById(rootView, id);
            if (pharmaVat == null) {
                break missingId;
            }
            // The nonAlco and otherDirection lookups follow the same pattern, four views in all.
            id = R.id.nonAlcoText;
            TextView nonAlcoText = ViewBindings.findChildViewById(rootView, id);
            if (nonAlcoText == null) {
                break missingId;
            }
            id = R.id.nonAlcoSumText;
            TextView nonAlcoSumText = ViewBindings.findChildViewById(rootView, id);
            if (nonAlcoSumText == null) {
                break missingId;
            }
            id = R.id.otherDirectionSum;
            TextView otherDirectionSum = ViewBindings.findChildViewById(rootView, id);
            if (otherDirectionSum == null) {
                break missingId;
            }
            id = R.id.otherDirectionVat;
            TextView otherDirectionVat = ViewBindings.findChildViewById(rootView, id);
            if (otherDirectionVat == null) {
                break missingId;
            }
            // The net/gross lookups go group by group, label before value and net before gross.
            id = R.id.dairyNetLabel;
            TextView dairyNetLabel = ViewBindings.findChildViewById(rootView, id);
            if (dairyNetLabel == null) {
                break missingId;
            }
            id = R.id.dairyNetValue;
            TextView dairyNetValue = ViewBindings.findChildViewById(rootView, id);
            if (dairyNetValue == null) {
                break missingId;
            }
            id = R.id.dairyGrossLabel;
            TextView dairyGrossLabel = ViewBindings.findChildViewById(rootView, id);
            if (dairyGrossLabel == null) {
                break missingId;
            }
            id = R.id.dairyGrossValue;
            TextView dairyGrossValue = ViewBindings.findChildViewById(rootView, id);
            if (dairyGrossValue == null) {
                break missingId;
            }
            id = R.id.cigarettesNetLabel;
            TextView cigarettesNetLabel = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesNetLabel == null) {
                break missingId;
            }
            id = R.id.cigarettesNetValue;
            TextView cigarettesNetValue = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesNetValue == null) {
                break missingId;
            }
            id = R.id.cigarettesGrossLabel;
            TextView cigarettesGrossLabel = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesGrossLabel == null) {
                break missingId;
            }
            id = R.id.cigarettesGrossValue;
            TextView cigarettesGrossValue = ViewBindings.findChildViewById(rootView, id);
            if (cigarettesGrossValue == null) {
                break missingId;
            }
            id = R.id.pharmaNetLabel;
            TextView pharmaNetLabel = ViewBindings.findChildViewById(rootView, id);
            if (pharmaNetLabel == null) {
                break missingId;
            }
            id = R.id.pharmaNetValue;
            TextView pharmaNetValue = ViewBindings.findChildViewById(rootView, id);
            if (pharmaNetValue == null) {
                break missingId;
            }
            id = R.id.pharmaGrossLabel;
            TextView pharmaGrossLabel = ViewBindings.findChildViewById(rootView, id);
            if (pharmaGrossLabel == null) {
                break missingId;
            }
            id = R.id.pharmaGrossValue;
            TextView pharmaGrossValue = ViewBindings.findChildViewById(rootView, id);
            if (pharmaGrossValue == null) {
                break missingId;
            }
            id = R.id.otherNetLabel;
            TextView otherNetLabel = ViewBindings.findChildViewById(rootView, id);
            if (otherNetLabel == null) {
                break missingId;
            }
            id = R.id.otherNetValue;
            TextView otherNetValue = ViewBindings.findChildViewById(rootView, id);
            if (otherNetValue == null) {
                break missingId;
            }
            id = R.id.otherGrossLabel;
            TextView otherGrossLabel = ViewBindings.findChildViewById(rootView, id);
            if (otherGrossLabel == null) {
                break missingId;
            }
            id = R.id.otherGrossValue;
            TextView otherGrossValue = ViewBindings.findChildViewById(rootView, id);
            if (otherGrossValue == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout, even when all
            // child views were found.
            return new FragmentCartBinding((LinearLayout) rootView, emptyCartButton, sendOrderButton, goShopping, filterButton, shoppingCartConfirmOrder, cartItemsListRecyclerView, totalSumValue, totalVat, cartSummaryNetTotalPrice, cartSummaryGrossTotalPrice, cartSummaryDeliveryDate, cartSummaryDeliveryDateValue, cartSummaryDeliveryDairyDate, cartSummaryDeliveryDairyDateValue, dairyText, dairySumText, dairySum, dairyVat, cigarettesText, cigarettesSumText, cigarettesSum, cigarettesVat, pharmaText, pharmaSumText, pharmaSum, pharmaVat, nonAlcoText, nonAlcoSumText, otherDirectionSum, otherDirectionVat, dairyNetLabel, dairyNetValue, dairyGrossLabel, dairyGrossValue, cigarettesNetLabel, cigarettesNetValue, cigarettesGrossLabel, cigarettesGrossValue, pharmaNetLabel, pharmaNetValue, pharmaGrossLabel, pharmaGrossValue, otherNetLabel, otherNetValue, otherGrossLabel, otherGrossValue);
        }
        // getResourceName gives the full "package:id/name" form of the missing id for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
