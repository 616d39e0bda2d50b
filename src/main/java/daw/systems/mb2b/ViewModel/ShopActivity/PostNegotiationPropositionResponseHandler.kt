/*
 * Handles the reply to a negotiation proposition. A 200 response starts
 * UpdateAfterNegotiationPropositionTask on a new thread, passing the proposed price, the quantity
 * widened to Double, no comment and the order id parsed to Int. Any other reply posts a
 * ServerErrorResponse failure to negotiationPropositionResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson
import daw.systems.mb2b.Utilities.ErrorResponse
import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

internal class PostNegotiationPropositionResponseHandler(
    private val originalPrice: Double,
    private val negotiationPrice: Double,
    private val quantity: Int,
    private val viewModel: ShopActivityViewModel,
    private val orderId: String,
    private val unit: String,
) : (Response<Any>) -> Unit {
    override fun invoke(response: Response<Any>) {
        when {
            response.isSuccessful && StatusCode.fromInt(response.raw().code).equals(StatusCode.OK) ->
                thread {
                    UpdateAfterNegotiationPropositionTask(
                        price = negotiationPrice,
                        comment = null,
                        quantity = quantity.toDouble(),
                        viewModel = viewModel,
                        unit = unit,
                        orderId = orderId.toInt()
                    )()
                }
            else -> {
                // A missing error body, or one without errorContent, yields a failure whose
                // message is an empty string.
                val errorResponse: ErrorResponse? = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )

                viewModel.negotiationPropositionResult.postValue(
                    Result.failure(
                        ServerErrorResponse(
                            errorResponse?.errorContent ?: ""
                        )
                    )
                )
            }
        }
    }
}
