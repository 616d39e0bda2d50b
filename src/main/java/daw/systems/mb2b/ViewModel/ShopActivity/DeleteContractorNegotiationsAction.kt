/*
 * Removes all negotiations of one contractor and reports the outcome through a Boolean callback.
 * It deletes each negotiation's realization rows one id at a time, then deletes the negotiations
 * in a single DAO call.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class DeleteContractorNegotiationsAction(
    private val viewModel: ShopActivityViewModel,
    private val contractorId: Int,
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        try {
            // Both DAO fields on the shared view model are replaced with fresh instances from the
            // database before they are used below.
            viewModel.negotiationsV2Dao = viewModel.database.negotiationsV2Interface()
            viewModel.negotiationRealizationDao =
                viewModel.database.negotiationRealizationInterface()

            val negotiationIds = viewModel.negotiationsV2Dao.getContractorNegotiationIds(
                contractorId = contractorId
            )

            for (negotiationId in negotiationIds) {
                // Each id is converted with toInt before it goes to deleteById.
                val id = negotiationId.toInt()
                viewModel.negotiationRealizationDao.deleteById(id)
            }
            viewModel.negotiationsV2Dao.deleteContractorNegotiations(
                contractorId = contractorId
            )
            callback(true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, even one thrown partway through the loop, reports false to the
            // callback.
            callback(false)
        }
    }
}
