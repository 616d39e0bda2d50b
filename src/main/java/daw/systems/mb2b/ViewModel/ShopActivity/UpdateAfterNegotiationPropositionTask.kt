/*
 * Records the client's counter-proposal for a negotiation in the local database and reports it
 * through negotiationPropositionResult. The optional comment is stored on the order first. Then a
 * NegotiationRealization of type CLIENT_PROPOSAL is inserted, stamped with the current time as an
 * ISO string. Only an IllegalStateException from these writes is turned into a failure result.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Model.ShopActivity.NegotiationPropositionHolder
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.db.NegotiationRealization

import org.joda.time.DateTime

class UpdateAfterNegotiationPropositionTask(
        private val price: Double,
        private val quantity: Double,
        private val orderId: Int,
        private val viewModel: ShopActivityViewModel,
        private val comment: String?,
        private val unit: String,
) : Function0<Unit> {
    override fun invoke() {
        try {
            // With no comment, the order's existing comment is left unchanged.
            comment?.let {
                viewModel.negotiationsV2Dao.setOrderComment(orderId, it) }
            // Id 0 is passed for the new row. The realization's own comment stays null because the
            // comment was already saved on the order above.
            viewModel.negotiationRealizationDao.insertAll(
                    NegotiationRealization(
                            0,
                            negotiationId = orderId,
                            price = price,
                            quantity = quantity,
                            comment = null,
                            type = ProposalsEnum.CLIENT_PROPOSAL,
                            createdAt = DateTime().toString()))
            // The holder echoes the inputs back to the observer, with null in its fourth slot.
            viewModel.negotiationPropositionResult.postValue(Result.success(NegotiationPropositionHolder(orderId,
                    quantity, price, null, comment)))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            viewModel.negotiationPropositionResult.postValue(
                    Result.failure(ServerErrorResponse("Błąd wpisywania do lokalnej bazy danych")))
        }
    }
}
