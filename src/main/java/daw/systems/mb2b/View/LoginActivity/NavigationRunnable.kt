/*
 * Runs one of two follow-ups on the login screen, chosen by the constructor used. The
 * FragmentActivity constructor sets state 0, which opens LoggedInActivity. The View constructor
 * sets state 1, which repeats observeLoginStatus with both flags true. Both types implement
 * KeyEvent.Callback, so one field holds either, and run casts it back according to state.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity

class NavigationRunnable private constructor(
    private val activity: KeyEvent.Callback,
    private val fragment: LoggingInFragment,
    private val state: Int) : Runnable {

    constructor(activity: FragmentActivity, fragment: LoggingInFragment) : this(activity, fragment, 0)
    constructor(view: View, fragment: LoggingInFragment) : this(view, fragment, 1)

    override fun run() {
        when(state) {
            0 -> {
                val intent = Intent(activity as FragmentActivity, LoggedInActivity::class.java)
                fragment.activity?.finish()
                fragment.startActivity(intent)
            }
            else -> {
                fragment.observeLoginStatus(
                    activity as View, true, true
                )
            }
        }
    }

}
