package daw.systems.mb2b.Utilities

import android.util.Log

/**
 * Logs a failed version check request.
 */
object VersionCheckErrorCallback : Function1<Throwable, Unit> {

    /**
     * Failures reaching this callback are only logged, and the user sees no message.
     */
    override fun invoke(t: Throwable) {
        Log.e("mb2b:", "HelperDialogs#versionCheckerDialog e3: ${t.message}")
    }

}
