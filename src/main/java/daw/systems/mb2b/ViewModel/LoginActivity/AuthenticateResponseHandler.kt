/*
 * Maps an authentication response to an AuthenticationStatus set on the view model's auth
 * LiveData. For an OK response the token is decoded and its rol claim is checked, first for the
 * user roles and then for the archived role. Forbidden and Unauthorized both become WRONG_DATA and
 * are logged with their status code. Each status carries the raw response result and its isPH
 * flag, so observers receive both.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatus
import daw.systems.mb2b.Model.LoginActivity.AuthenticationStatusEnum
import daw.systems.mb2b.Utilities.JWTUtils
import daw.systems.mb2b.Utilities.RequestResponse
import daw.systems.mb2b.Utilities.StatusCode

internal class AuthenticateResponseHandler(
    private val viewModel: LoginActivityViewModel
) : Function1<RequestResponse<String>, Unit> {

    override fun invoke(response: RequestResponse<String>) {
        if (response.statusCode == StatusCode.OK) {
            val jwt = JWTUtils.decoded(response.result as String)
            val roles = listOf("ROLE_USER", "owner")

            // A token that fails to decode, or has no rol claim, counts as not a user; otherwise a
            // match on either of the two listed roles is enough.
            val isUser = jwt?.rol?.let { rol -> roles.any { role -> rol.contains(role) } } ?: false
            if (isUser) {
                viewModel.authLiveData.value =
                    AuthenticationStatus(
                        listOf(AuthenticationStatusEnum.ROLE_USER),
                        response.result as String?,
                        response.isPH
                    )
                return
            }

            // This runs only after the user check, so a token that matches both checks takes the
            // ROLE_USER branch.
            val isUserArchived = jwt?.rol?.contains("ROLE_USER_ARCHIVED") ?: false
            if (isUserArchived) {
                viewModel.authLiveData.value =
                    AuthenticationStatus(
                        listOf(AuthenticationStatusEnum.ROLE_USER_ARCHIVED),
                        response.result as String?,
                        response.isPH
                    )
                return
            }
        }

        // An OK response whose roles match neither check falls through to here; since it is
        // neither Forbidden nor Unauthorized, it sets no status at all.
        if (response.statusCode == StatusCode.Forbidden) {
            viewModel.authLiveData.value =
                AuthenticationStatus(
                    listOf(AuthenticationStatusEnum.WRONG_DATA),
                    response.result as String?,
                    response.isPH
                )
            Log.d(
                viewModel.logTag + " authenticate response in Model: ",
                response.statusCode.toString()
            )
            return
        }

        if (response.statusCode == StatusCode.Unauthorized) {
            viewModel.authLiveData.value =
                AuthenticationStatus(
                    listOf(AuthenticationStatusEnum.WRONG_DATA),
                    response.result as String?,
                    response.isPH
                )
            Log.d(
                viewModel.logTag + " authenticate response in Model: ",
                response.statusCode.toString()
            )
            return
        }
    }
}
