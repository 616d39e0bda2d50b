/*
 * Repeats the fragment's login status observation for the given view, passing false for both
 * flags.
 */
package daw.systems.mb2b.View.LoginActivity

import android.view.View

class ViewUpdateRunnable(
    private val fragment: LoggingInFragment,
    private val view: View
) :
    Runnable {
    private val flag = false

    override fun run() {
        fragment.observeLoginStatus(
            view, flag, false
        )
    }

}
