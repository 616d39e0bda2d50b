/*
 * Holds references to the views of one order or invoice position card: the name, thumbnail,
 * quantity, VAT rate and gross values, with the net total and net price each split across three
 * TextViews. It has no inflate or bind method, so it neither inflates nor looks anything up.
 * Whatever views the caller passes are exposed unchanged through public final fields, and the root
 * through getRoot.
 */
package daw.systems.mb2b.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout list_item_order_position (one position of an order or invoice).
 * OrderDetailsPositionsAdapter looks the views up itself and builds it with this constructor.
 */
public final class ListItemOrderPositionBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView grossTotal;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView netTotalFraction;

    @NonNull
    public final TextView netTotalCurrency;

    @NonNull
    public final TextView netTotalWhole;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView articleName;

    @NonNull
    public final TextView vatRate;

    @NonNull
    public final TextView grossPrice;

    @NonNull
    public final TextView netPriceFraction;

    @NonNull
    public final TextView netPriceUnit;

    @NonNull
    public final TextView netPriceWhole;

    public ListItemOrderPositionBinding(
        @NonNull final MaterialCardView rootView,
        @NonNull final MaterialCardView card,
        @NonNull final TextView grossTotal,
        @NonNull final ImageView thumbnail,
        @NonNull final TextView netTotalFraction,
        @NonNull final TextView netTotalCurrency,
        @NonNull final TextView netTotalWhole,
        @NonNull final TextView quantity,
        @NonNull final TextView articleName,
        @NonNull final TextView vatRate,
        @NonNull final TextView grossPrice,
        @NonNull final TextView netPriceFraction,
        @NonNull final TextView netPriceUnit,
        @NonNull final TextView netPriceWhole
    ) {
        // A plain assignment with no copy and no check; every field refers to exactly the argument
        // passed.
        this.rootView = rootView;
        this.card = card;
        this.grossTotal = grossTotal;
        this.thumbnail = thumbnail;
        this.netTotalFraction = netTotalFraction;
        this.netTotalCurrency = netTotalCurrency;
        this.netTotalWhole = netTotalWhole;
        this.quantity = quantity;
        this.articleName = articleName;
        this.vatRate = vatRate;
        this.grossPrice = grossPrice;
        this.netPriceFraction = netPriceFraction;
        this.netPriceUnit = netPriceUnit;
        this.netPriceWhole = netPriceWhole;
    }

    /**
     * Returns the card given as rootView, which is the view a RecyclerView holder would use as its
     * item view.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
