/*
 * Stores each response's negotiation request id and code on its negotiation. It adds each DAO
 * return to the shared counter and hands the total to the callback. The counter is never reset, so
 * starting at 0 with three updates returning 1 gives callback(3).
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.db.SendNegotiationResponse

import kotlin.jvm.internal.Ref

class SetNegotiationRequestIdTask(
    private val list: ArrayList<SendNegotiationResponse>,
    private val callback: (Int) -> Unit,
    private val count: Ref.IntRef,
    private val viewModel: ShopActivityViewModel,
) : Function0<Unit> {
    override fun invoke() {
        list.forEach {
            count.element += viewModel.negotiationsDao.setNegotiationRequestId(it.negotiationId, it.negotiationRequestId, it.code)
        }
        callback(count.element)
    }
}
