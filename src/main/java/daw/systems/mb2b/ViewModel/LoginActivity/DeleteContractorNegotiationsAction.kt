/*
 * Deletes one contractor's negotiations together with their realizations and reports the outcome
 * as a Boolean callback. GetContractorNegotiationsResponseHandler runs it on a new thread before
 * the fresh data is inserted.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

internal class DeleteContractorNegotiationsAction(
    private val viewModel: LoginActivityViewModel,
    private val contractorId: Int,
    private val callback: (Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        try {
            viewModel.negotiationsV2Controller = viewModel.appDatabase.negotiationsV2Interface()
            viewModel.negotiationRealizationController = viewModel.appDatabase.negotiationRealizationInterface()

            // First delete negotiation realizations, then negotiations
            val negotiationIds = viewModel
                .negotiationsV2Controller
                .getContractorNegotiationIds(contractorId)
            // Realizations are removed one negotiation ID at a time; with an empty ID list the
            // loop is skipped, and the negotiations delete still runs and reports true.
            for (negotiationId in negotiationIds) {
                viewModel.negotiationRealizationController.deleteById(negotiationId)
            }
            viewModel.negotiationsV2Controller.deleteContractorNegotiations(contractorId)
            callback(true)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(false)
        }
    }
}
