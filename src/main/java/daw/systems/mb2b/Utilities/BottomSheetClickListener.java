package daw.systems.mb2b.Utilities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog sheet;
    public final int mode;

    public BottomSheetClickListener(BottomSheetDialog sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Mode 0 is the multiple-products sheet's close button and any other mode the re-add
        // summary's. Both close the stored sheet, not the clicked view.
        switch (mode) {
            case 0:
                sheet.dismiss();
                break;
            default:
                sheet.dismiss();
                break;
        }
    }
}
