package daw.systems.mb2b.Utilities

import android.view.View

/**
 * Runs the callback once, on the next layout pass.
 */
class OnNextLayoutListener(
    private val callback: (() -> Unit)?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The listener removes itself first, so the callback runs once even if it triggers another
        // layout.
        view.removeOnLayoutChangeListener(this)
        callback?.invoke()
    }
}
