/*
 * Holds two cards and a label passed in by the caller; nothing is looked up or checked for null.
 */
package daw.systems.mb2b.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ListItemInvoiceSmallBinding implements ViewBinding {

    public final MaterialCardView firstCard;

    /**
     * Kept only as a field; getRoot never returns it.
     */
    public final MaterialCardView secondCard;

    public final TextView label;

    /**
     * Public and unchecked: whatever the caller passes is stored as is, in the given order.
     */
    public ListItemInvoiceSmallBinding(
        final MaterialCardView firstCard,
        final MaterialCardView secondCard,
        final TextView label
    ) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.label = label;
    }

    /** The first card is the layout's root. */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return firstCard;
    }
}
