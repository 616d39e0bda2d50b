package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.PostNewNegotiationResponse
import daw.systems.mb2b.Utilities.ProposalsEnum

/**
 * Marks the posted negotiations as sent and publishes the response.
 */
internal class UpdateSentNegotiationsAction(

    /**
     * Response wrapper
     */
    val response: PostNewNegotiationResponse,

    /**
     * View model whose DAOs and result are updated
     */
    val viewModel: ShopActivityViewModel) : () -> Unit {

    override fun invoke() {
        // Each posted negotiation's code is stored against its mobile id, and its realization is
        // marked as a client proposal.
        for (negotiation in response.postNegotiation) {
            val number = negotiation.code
            val negotiationId = negotiation.mobileNegotiationId
            viewModel.negotiationsV2Dao.updateSentNegotiation(number, negotiationId)
            viewModel.negotiationRealizationDao.updateSentNegotiationRealization(negotiationId, ProposalsEnum.CLIENT_PROPOSAL)
        }

        val resultProductsIntuition = viewModel.productUnitsResult
        // postValue can be called off the main thread; observers receive the latest value on the
        // main thread.
        resultProductsIntuition.postValue(Result.success(response))
    }
}
