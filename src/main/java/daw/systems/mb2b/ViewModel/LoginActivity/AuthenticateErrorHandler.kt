/*
 * Turns a failed authentication call into a single ERROR status on the view model's auth LiveData,
 * carrying the error message, and logs that message.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatus
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatusEnum

internal class AuthenticateErrorHandler(
    private val viewModel: LoginActivityViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        viewModel.authLiveData.value =
            AuthenticationStatus(
                listOf(AuthenticationStatusEnum.ERROR),
                error.message,
                false
            )
        // The elvis keeps the logged message non-null when the throwable has none.
        Log.d(
            viewModel.logTag + " authenticate error in Model: ",
            error.message ?: ""
        )
    }
}
