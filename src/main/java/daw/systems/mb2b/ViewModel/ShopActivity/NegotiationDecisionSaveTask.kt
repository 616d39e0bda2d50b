/*
 * Records an accepted negotiation decision locally and then reports success. It inserts one
 * NegotiationRealization, stamped with the current time and with the proposal as its status, then
 * posts the response body to negotiationDecisionResult. NegotiationDecisionResponseHandler starts
 * it on a background thread.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import org.joda.time.DateTime
import retrofit2.Response

internal class NegotiationDecisionSaveTask(
    private val viewModel: ShopActivityViewModel,
    private val quantity: Int,
    private val originalPrice: Double,
    private val negotiationPrice: Double,
    private val proposal: ProposalsEnum,
    private val response: Response<Any>,
) : () -> Unit {
    override fun invoke() {
        viewModel.negotiationRealizationDao.insertAll(
            NegotiationRealization(
                quantity = quantity,
                originalPrice = originalPrice,
                negotiationPrice = negotiationPrice,
                date = DateTime().toString(),
                status = proposal
            )
        )

        // Success is posted only after insertAll returns, so observers are told once the row
        // exists.
        viewModel.negotiationDecisionResult.postValue(
            Result.success(response.body()!!)
        )
    }

}
