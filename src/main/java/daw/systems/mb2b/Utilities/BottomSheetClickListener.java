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
        // Mode 0 closes through the multiple-products handler and any other mode through the
        // re-add summary handler. Both receive the stored sheet, not the clicked view.
        switch (mode) {
            case 0:
                HelperDialogs.MultipleProductsEANDialog
                        .onCloseButtonClick(sheet, v);
                break;
            default:
                HelperDialogs.OrderReAddSummaryDialog
                        .onCloseButtonClick(sheet, v);
                break;
        }
    }
}
