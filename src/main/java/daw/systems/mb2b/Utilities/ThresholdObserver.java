/*
 * Forwards LiveData changes either to an ObserverWrapper or to a cart dialog, and the mode decides
 * how the stored target and the value are cast.
 */
package daw.systems.mb2b.Utilities;

import androidx.lifecycle.Observer;

import daw.systems.mb2b.Utilities.db.ProductThreshold;

public final class ThresholdObserver implements Observer {
    public final int mode;
    public final Object target;

    public ThresholdObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Called when the data is changed.
     *
     * @param value The new data
     */
    @Override
    public void onChanged(Object value) {
        // Mode 0 needs an ObserverWrapper target and passes the value on untyped. Any other mode
        // needs a CartDialogV2 target and a ProductThreshold value, otherwise the cast throws.
        switch (mode) {
            case 0:
                ObserverWrapper.dispatchChange((ObserverWrapper) target, value);
                break;
            default:
                HelperDialogs.CartDialogV2
                        .onThresholdChanged(((HelperDialogs.CartDialogV2) target), (ProductThreshold) value);
                break;
        }
    }
}
