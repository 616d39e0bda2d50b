/*
 * Feeds LiveData changes to static handlers on DrawingView, and the mode decides how the new value
 * is cast.
 */
package daw.systems.mb2b.Utilities;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class DrawingViewObserver implements Observer {

    public final DrawingView view;
    public final int mode;

    public DrawingViewObserver(DrawingView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Called when the data is changed.
     * @param value The new data
     */
    @Override
    public void onChanged(Object value) {
        // Mode 0 expects a Double and any other mode an ArrayList. A value of the wrong type
        // throws ClassCastException at the cast, while null passes it.
        switch (mode) {
            case 0:
                DrawingView.onValueChanged(view, (Double) value);
                break;
            default:
                DrawingView.onListChanged(view, (ArrayList) value);
                break;
        }
    }
}
