/*
 * Handles the contractor negotiations response. A reply that succeeds with status OK and has a
 * body is given to a callback, which is wrapped in a DeleteContractorNegotiationsAction for the
 * current contractor and started on a new thread. Any other reply is parsed as an ErrorResponse
 * JSON and posted to searchProductsResult as a failure.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.ErrorResponse
import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode
import retrofit2.Response

internal class ContractorNegotiationsResponseHandler (
    private val viewModel: ShopActivityViewModel
): (Response<*>) -> Unit {
    override operator fun invoke(response: Response<*>){
        // All three checks must pass. A 2xx status other than OK, or a null body, takes the error
        // path.
        if (response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.OK && response.body() != null) {
            val contractorId = DataHolder.currentContractorId
            ShopActivityViewModelGetContractorNegotiationsCallback(viewModel, response).run {
                DeleteContractorNegotiationsAction(viewModel, contractorId, this).run {
                    // This run is Kotlin's scope function with a lambda, not Thread.run(), so
                    // start() launches the action off the calling thread.
                    Thread(this).run {
                        start()
                    }
                }
            }

        }
        else {
            // A missing error body becomes an empty string, for which Gson returns null, so the
            // posted message falls back to empty.
            val errorResponse =
                Gson().fromJson<ErrorResponse>(response.errorBody()?.string() ?: "",
                    ErrorResponse::class.java)

            viewModel.searchProductsResult
                .postValue(Result.failure(ServerErrorResponse(errorResponse?.errorContent ?: "")))
        }
    }
}
