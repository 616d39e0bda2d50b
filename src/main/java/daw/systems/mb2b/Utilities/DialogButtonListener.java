package daw.systems.mb2b.Utilities;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialogInterface The dialog that received the click.
     * @param i The button that was clicked (e.g.
     *            {@link android.app.Dialog#BUTTON1}) or the position
     *            of the item clicked.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stateless. The dialog and the button or item index i go unchanged to a single static
        // handler.
        HelperDialogs$CartDialogV2$getProductInCart$1.onDialogClick(dialogInterface, i);
    }
}
