/*
 * Turns a reset-password response into a long toast. Status OK shows the message that a reset link
 * will arrive, and any other status logs the error body and asks whether the email is correct.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import android.widget.Toast
import daw.systems.mb2b.Utilities.StatusCode
import retrofit2.Response

class ResetPasswordResponseHandler(
    private val viewModel: LoginActivityViewModel
) : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        Toast.makeText(
            viewModel.application,
            when (StatusCode.fromInt(response.raw().code)) {
                StatusCode.OK -> {
                    "Wkrótce otrzymasz link do zresetowania hasła."
                }
                else -> {
                    // The error body may be null, and reading it with string() consumes it.
                    val e2 = response.errorBody()
                    Log.e("mb2b:", "LoginActivityViewModel#resetPasswordSendRequest e2: ${e2?.string()}")
                    "Nie udało się zresetować hasła. Czy email jest poprawny?"
                }
            },
            Toast.LENGTH_LONG
        ).show()
    }
}
