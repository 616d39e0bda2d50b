/*
 * Writes an accepted or rejected outcome to a negotiation, using the check's updatedAt, orderId
 * and negotiationId. A null viewModel throws on the thread running this task.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.NegotiationCheck
import daw.systems.mb2b.Utilities.db.NegotiationResult

class UpdateNegotiationResultTask(
    private val viewModel: ShopActivityViewModel?,
    private val result: NegotiationResult,
    private val check: NegotiationCheck,
) : Function0<Unit> {
    override fun invoke() {
        val negotiationsDao = viewModel!!.negotiationsDao
        check.run {
            negotiationsDao.updateNegotiationResult(result, updatedAt, orderId, negotiationId)
        }
    }
}
