package daw.systems.mb2b.Utilities;

import android.widget.NumberPicker;

public final class CartNumberPickerListener implements NumberPicker.OnValueChangeListener{
    public final int mode;
    public final HelperDialogs.CartDialogV2 dialog;

    public CartNumberPickerListener(HelperDialogs.CartDialogV2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * Called upon a change of the value.
     *
     * @param numberPicker The NumberPicker associated with this listener.
     * @param i The previous value.
     * @param i1 The new value.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        // Mode 0 is the amount picker, 1 the unit picker, and any other value the count picker.
        // The old value i and new value i1 are passed through unchanged.
        switch (mode) {
            case 0:
                HelperDialogs.CartDialogV2.onAmountPickerChanged(dialog, numberPicker, i, i1);
                break;
            case 1:
                HelperDialogs.CartDialogV2.onUnitPickerChanged(dialog, numberPicker, i, i1);
                break;
            default:
                HelperDialogs.CartDialogV2.onCountPickerChanged(dialog, numberPicker, i, i1);
                break;
        }
    }
}
