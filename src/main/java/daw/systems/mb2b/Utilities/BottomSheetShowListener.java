package daw.systems.mb2b.Utilities;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;
    public final int mode;

    public BottomSheetShowListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * This method will be invoked when a dialog is shown.
     *
     * @param dialogInterface The dialog that was shown will be passed into the
     *                  method.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Mode 0 runs the cart sheet setup and any other mode the edit sheet setup. Both get the
        // stored sheet as well as the shown interface.
        switch (mode) {
            case 0:
                HelperDialogs.CartDialogV2.onSheetShown(dialog, dialogInterface);
                break;
            default:
                HelperDialogs.CartDialogV2.onEditSheetShown(dialog, dialogInterface);
                break;
        }
    }
}
