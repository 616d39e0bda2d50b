/*
 * A 200 reply has its body read on the calling thread and then handed to
 * UpdateSentNegotiationsAction on a new thread. Any other reply ends as a failure.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.PostNewNegotiationResponse
import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

internal class PostNewNegotiationsResponseHandler(
    private val viewModel: ShopActivityViewModel,
) : (Response<PostNewNegotiationResponse>) -> Unit {
    override fun invoke(response: Response<PostNewNegotiationResponse>) {
        when {
            // Server errors go to productUnitsResult, with the error body text as the message.
            response.isSuccessful && StatusCode.fromInt(response.raw().code).equals(StatusCode.OK) -> {
                // The body is taken before the thread starts, so a 200 reply with an empty body
                // throws here, on the caller's thread.
                val newNegotiationResponse = response.body()!!
                thread {
                    UpdateSentNegotiationsAction(
                        response = newNegotiationResponse,
                        viewModel = viewModel
                    )()
                }
            }
            else ->
                viewModel.productUnitsResult.postValue(
                    Result.failure(
                        ServerErrorResponse(
                            response.errorBody()?.string().toString()
                        )
                    )
                )
        }
    }
}
