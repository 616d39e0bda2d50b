/*
 * Callback for the contractor negotiations step. True posts SyncTimeRunnable with argument 1 onto
 * the UI thread, and false throws IllegalStateException.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.SharedPreferences
import android.view.View

internal class ContractorNegotiationsCallback(
    private val preferences: SharedPreferences?,
    private val view: View,
    private val fragment: LoggingInFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            // Nothing runs if the fragment currently has no activity.
            fragment.activity?.runOnUiThread(SyncTimeRunnable(preferences, view, fragment, 1))
        } else {
            throw IllegalStateException("Pobieranie negocjacji dla kontrahenta się nie udało")
        }
    }
}
