/*
 * Routes a view click to one of five static handlers on HelperDialogs.CartDialogV2, picked by the
 * mode fixed at construction, and passes the stored dialog and the clicked view to it.
 */
package daw.systems.mb2b.Utilities;

import android.view.View;

public final class CartButtonClickListener implements View.OnClickListener {

    public final HelperDialogs.CartDialogV2 cart;
    public final int mode;

    public CartButtonClickListener(HelperDialogs.CartDialogV2 cart, int mode) {
        this.mode = mode;
        this.cart = cart;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Modes 0 to 3 each pick their own handler. Every other value, negative ones included,
        // falls to onInfoClick, so mode 7 calls onInfoClick(cart, v) instead of throwing.
        switch (mode) {
            case 0:
                HelperDialogs.CartDialogV2.onAddClick(cart, v);
                break;
            case 1:
                HelperDialogs.CartDialogV2.onRemoveClick(cart, v);
                break;
            case 2:
                HelperDialogs.CartDialogV2.onCloseClick(cart, v);
                break;
            case 3:
                HelperDialogs.CartDialogV2.onEditClick(cart, v);
                break;
            default:
                HelperDialogs.CartDialogV2.onInfoClick(cart, v);
                break;
        }
    }
}
