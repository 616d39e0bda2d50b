/*
 * Checks a negotiations response and, if it is usable, asks the view model to delete all stored
 * negotiations, with GetNegotiationsV2DeletedHandler continuing to the insert.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.StatusCode
import retrofit2.Response

internal class GetNegotiationsV2ResponseHandler(
    private val viewModel: LoginActivityViewModel,
    private val callback: (Boolean) -> Unit
) : Function1<Response<*>, Unit> {

    override fun invoke(response: Response<*>) {
        if (!response.isSuccessful || StatusCode.fromInt(response.raw().code) != StatusCode.OK || response.body() == null) {
            callback(false)
            return
        }

        val deleteCallback = GetNegotiationsV2DeletedHandler(
            viewModel,
            response,
            callback
        )
        // Unlike the contractor handler, this one starts no thread itself.
        viewModel.deleteAllNegotiations(deleteCallback)
    }
}
