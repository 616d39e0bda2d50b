/*
 * Deletes one negotiation's realization rows and then the negotiation itself.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class DeleteSingleNegotiationV2Action(
    private val viewModel: ShopActivityViewModel,
    private val negotiationId: Int,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.negotiationRealizationDao.deleteNegotiation(negotiationId)
        val result = viewModel.negotiationsV2Dao.deleteNegotiation(negotiationId)

        // The Int returned by deleteNegotiation goes to the callback unchanged.
        callback(result)
    }
}
