/*
 * Handles the server's reply to a negotiation decision. A 200 response hands the decision's
 * quantity, prices and proposal to NegotiationDecisionSaveTask, which runs on a new background
 * thread, stores the decision and posts success. Any other response becomes a ServerErrorResponse
 * failure on negotiationDecisionResult. The constructor values are only carried through to that
 * task.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import daw.systems.mb2b.Utilities.ErrorResponse
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

internal class NegotiationDecisionResponseHandler(
    private val viewModel: ShopActivityViewModel,
    private val quantity: Int,
    private val originalPrice: Double,
    private val negotiationPrice: Double,
    private val proposal: ProposalsEnum,

    ) : (Response<Any>) -> Unit {
    override fun invoke(response: Response<Any>) {
        when {
            response.isSuccessful && StatusCode.fromInt(response.raw().code).equals(StatusCode.OK) ->
                thread {
                    NegotiationDecisionSaveTask(
                        viewModel = viewModel,
                        quantity = quantity,
                        originalPrice = originalPrice,
                        negotiationPrice = negotiationPrice,
                        proposal = proposal,
                        response = response
                    )()
                }
            else -> {
                // If the error body is not valid JSON, the parse error is printed and this yields
                // null. If there is no error body, Gson returns null. In both cases the fixed
                // Polish fallback text replaces the server's errorContent.
                val errorResponse: ErrorResponse? = try {
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }

                viewModel.negotiationDecisionResult.postValue(
                    Result.failure(
                        ServerErrorResponse(
                            errorResponse?.errorContent
                                ?: "Nie udało się przesłać odpowiedzi na negocjację."
                        )
                    )
                )
            }
        }
    }
}
