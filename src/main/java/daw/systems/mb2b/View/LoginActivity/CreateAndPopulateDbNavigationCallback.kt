/*
 * Callback that ignores its Boolean and, one second later on the main looper, runs
 * NavigationRunnable for the given activity and fragment.
 */
package daw.systems.mb2b.View.LoginActivity

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity

internal class CreateAndPopulateDbNavigationCallback(
    private val activity: FragmentActivity,
    private val fragment: LoggingInFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed(
            NavigationRunnable(activity, fragment),
            1000L,
        )
    }
}
