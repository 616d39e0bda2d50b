/*
 * Dialog click listener that branches on an option fixed at construction; the dialog and button
 * index it receives are not read.
 */
package daw.systems.mb2b.View.ShopActivity;

import android.content.DialogInterface;

import daw.systems.mb2b.mobile_cash.View.MobileCashContactCashRegisterFragment;
import daw.systems.mb2b.mobile_cash.View.MobileCashContactFreeCashRegisterFragment;

public final class ShopDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Public and final, so the branch taken never changes after the constructor runs.
     */
    public final int option;

    public ShopDialogClickListener(final int option) {
        this.option = option;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Options 0 to 2 read the BrochureFragment index, 3 reads a cash-register fragment
        // constant, and every other value, negatives included, reaches default.
        switch (option) {
            case 0:
                int i = BrochureFragment.defaultIndex;
                return;
            case 1:
                int i1 = BrochureFragment.defaultIndex;
                return;
            case 2:
                int i2 = BrochureFragment.defaultIndex;
                return;
            case 3:
                int i3 = MobileCashContactCashRegisterFragment.DEFAULT_STATE;
                return;
            default:
                int i4 = MobileCashContactFreeCashRegisterFragment.NO_VALUE;
        }
    }
}
