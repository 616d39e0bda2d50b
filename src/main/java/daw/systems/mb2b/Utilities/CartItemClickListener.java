/*
 * Forwards a click to one of two static handlers on HelperDialogs.CartDialogV2. The dialog, item
 * list, bottom sheet and Kotlin callback captured at construction are passed along with the
 * clicked view.
 */
package daw.systems.mb2b.Utilities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CartItemClickListener implements View.OnClickListener {

    public final HelperDialogs.CartDialogV2 cart;
    /**
     * A raw List: its element type is not checked here, and the list is handed to the handler
     * unchanged.
     */
    public final List items;
    public final BottomSheetDialog sheet;
    /**
     * Kotlin function passed as callback
     */
    public final Function1 callback;
    public final int mode;

    public CartItemClickListener(HelperDialogs.CartDialogV2 cart, List items, BottomSheetDialog sheet, Function1 callback, int mode) {
        this.mode = mode;
        this.cart = cart;
        this.items = items;
        this.sheet = sheet;
        this.callback = callback;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Mode 0 calls onConfirmClick and any other value calls onSaveClick, so mode 1 and mode -1
        // both take the save path.
        switch (mode) {
            case 0:
                HelperDialogs.CartDialogV2.onConfirmClick(cart, items, sheet, callback, v);
                break;
            default:
                HelperDialogs.CartDialogV2.onSaveClick(cart, items, sheet, callback, v);
                break;
        }
    }
}
