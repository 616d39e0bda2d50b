/*
 * Logs the failed reset-password request and shows a long Polish toast saying the reset failed,
 * using the application context. Toast needs a thread with a Looper.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import android.widget.Toast

class ResetPasswordFailureHandler(
    private val viewModel: LoginActivityViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("mb2b:", "LoginActivityViewModel#resetPasswordSendRequest e1: ${error.message}")
        Toast.makeText(
            viewModel.application,
            "Nie udało się zresetować hasła.",
            Toast.LENGTH_LONG
        ).show()
    }
}
