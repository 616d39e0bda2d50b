/*
 * When invoked, clears the new responses stored for one negotiation through the negotiations DAO.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class ClearSeenNegotiationsAction(
    private val viewModel: ShopActivityViewModel,
    private val negotiationId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.negotiationsV2Dao.clearNewResponses(negotiationId)
    }
}
