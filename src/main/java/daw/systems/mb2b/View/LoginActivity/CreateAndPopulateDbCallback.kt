/*
 * Callback for the database creation step that posts SyncTimeRunnable with argument 0 onto the
 * fragment activity's UI thread.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.SharedPreferences
import android.view.View

internal class CreateAndPopulateDbCallback(
    private val preferences: SharedPreferences?,
    private val view: View,
    private val fragment: LoggingInFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // False, or a missing activity, does nothing and raises no error.
        if (value) {
            fragment.activity?.runOnUiThread(SyncTimeRunnable(preferences, view, fragment, 0))
        }
    }
}
