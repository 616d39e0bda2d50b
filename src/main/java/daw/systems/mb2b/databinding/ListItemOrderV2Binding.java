/*
 * Holds the views of one order row: client, order date, type icon, number, status and totals
 * inside a MaterialCardView. It does no inflation or lookup, so it is only as complete as the
 * arguments its caller supplies.
 */
package daw.systems.mb2b.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout list_item_order_v2 (an order row of the transaction history). OrdersAdapter
 * looks the views up itself and builds it with this constructor.
 */
public final class ListItemOrderV2Binding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView client;

    @NonNull
    public final TextView orderDate;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView totals;

    public ListItemOrderV2Binding(
        @NonNull final MaterialCardView rootView,
        @NonNull final MaterialCardView card,
        @NonNull final TextView client,
        @NonNull final TextView orderDate,
        @NonNull final ImageView typeIcon,
        @NonNull final TextView number,
        @NonNull final TextView status,
        @NonNull final TextView totals
    ) {
        this.rootView = rootView;
        this.card = card;
        this.client = client;
        this.orderDate = orderDate;
        this.typeIcon = typeIcon;
        this.number = number;
        this.status = status;
        this.totals = totals;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
