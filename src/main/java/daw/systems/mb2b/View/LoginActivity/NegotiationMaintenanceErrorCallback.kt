/*
 * Error callback that ignores the Throwable and shows a long toast; requireContext throws
 * IllegalStateException once the fragment is detached.
 */
package daw.systems.mb2b.View.LoginActivity

import android.widget.Toast

internal class NegotiationMaintenanceErrorCallback(private val fragment: LoggingInFragment) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Toast.makeText(
            fragment.requireContext(),
            "Coś poszło nie tak, proszę spróbować ponownie.",
            Toast.LENGTH_LONG
        ).show()
    }
}
