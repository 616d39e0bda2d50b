package daw.systems.mb2b.Utilities;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int mode;

    /**
     * Mode comes first here, unlike the sibling listeners that take their target first.
     */
    public DialogDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * This method will be invoked when the dialog is dismissed.
     *
     * @param dialogInterface The dialog that was dismissed will be passed into the
     *      method.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Modes 0 and 1 need target to be a CartDialogV2. Any other mode needs a
        // MultipleProductsEANDialog, or the cast throws.
        switch (mode) {
            case 0:
                ((HelperDialogs.CartDialogV2) target).getViewModel().getRefreshCart().postValue(true);
                break;
            case 1:
                ((HelperDialogs.CartDialogV2) target).getViewModel().getRefreshCart().postValue(true);
                break;
            default:
                ((HelperDialogs.MultipleProductsEANDialog) target).getViewModel().getCartUpdateLock().postValue(false);
                ((HelperDialogs.MultipleProductsEANDialog) target).getViewModel().getRefreshCart().postValue(true);
                break;
        }
    }
}
