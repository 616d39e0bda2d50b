/*
 * Function object that writes one server-reported negotiation result, with its update time and
 * order id, into the local negotiations table through the worker's DAO.
 */
package daw.systems.mb2b

import daw.systems.mb2b.Utilities.NegotiationCheck
import daw.systems.mb2b.Utilities.db.NegotiationResult

class UpdateNegotiationResultTask(private val worker: NegotiationWorker?, private val result: NegotiationResult, private val check: NegotiationCheck) :
    () -> Unit {
    override fun invoke() {
        try {
            worker!!.negotiationsInterface.updateNegotiationResult(result, check.updatedAt, check.orderId, check.negotiationId)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
