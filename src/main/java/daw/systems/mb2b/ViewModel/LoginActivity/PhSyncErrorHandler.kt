/*
 * Logs a sync error's message to the Android debug log under mb2bDebugTag and returns null. The
 * sync state is left unchanged.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log

internal class PhSyncErrorHandler : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val error = value as Throwable
        Log.d("mb2bDebugTag", "Sync PH Error: " + error.message)
        error.message
        return null
    }
}
