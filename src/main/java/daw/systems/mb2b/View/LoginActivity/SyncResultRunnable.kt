/*
 * Runs delayed on the main looper at the end of a sync. A NullPointerException in state 0 is
 * treated as a detached fragment: it pops the back stack and shows a failure toast. The other
 * state records the toast time in the fragment before retrying through syncHelper.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Intent
import android.os.SystemClock
import android.widget.Toast
import daw.systems.mb2b.View.LoggedInActivity.LoggedInActivity

class SyncResultRunnable(
    private val fragment: LoggingInFragment,
    private val state: Int
) : Runnable {
    // state 0 opens LoggedInActivity, any other state reports a sync error and retries
    override fun run() {
        when (state) {
            0 -> {
                // With a null activity, the Intent constructor throws NullPointerException because
                // it needs a Context for the package name. The catch below handles that case.
                try {
                    val intent = Intent(fragment.activity, LoggedInActivity::class.java)
                    fragment.activity?.finish()
                    fragment.startActivity(intent)
                } catch (e: NullPointerException) {
                    e.printStackTrace()

                    try {
                        // Toast.makeText can throw here too when the activity is null, so this
                        // fallback has its own catch.
                        fragment.activity?.supportFragmentManager?.popBackStack()
                        Toast.makeText(
                            fragment.activity,
                            "Nie udało się zsynchronizować danych",
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // The time is taken from elapsedRealtime, which is counted since boot and is not
                // affected by wall clock changes. It is stored before the toast, so it is recorded
                // even if requireContext throws.
                fragment.lastErrorToastTime = SystemClock.elapsedRealtime()
                try {
                    Toast.makeText(
                        fragment.requireContext(),
                        "Wystąpił błąd synchronizacji. Ponawiam.",
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.syncHelper.startSync()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
