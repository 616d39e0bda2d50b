/*
 * Starts the contractor negotiations refresh: a usable response leads to deleting the current
 * contractor's stored negotiations on a new thread, and GetContractorNegotiationsDeletedHandler
 * continues with the insert.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

internal class GetContractorNegotiationsResponseHandler(
    private val viewModel: LoginActivityViewModel,
    private val callback: (Boolean) -> Unit
) : Function1<Response<*>, Unit> {

    override fun invoke(response: Response<*>) {
        // A non-2xx response, a code other than OK such as 201, or an empty body ends the chain
        // with false before anything is deleted.
        if (!response.isSuccessful || StatusCode.fromInt(response.raw().code) != StatusCode.OK || response.body() == null) {
            callback(false)
            return
        }
        // The contractor ID is read from DataHolder when the response arrives.
        val contractorId = DataHolder.currentContractorId
        val deleteCallback = GetContractorNegotiationsDeletedHandler(
            viewModel,
            response,
            callback
        )
        thread {
            DeleteContractorNegotiationsAction(viewModel, contractorId, deleteCallback)()
        }
    }
}
