/*
 * Passes a negotiation list reply to NegotiationsMaintenanceTask on a fresh background thread,
 * forwarding the contractor id, retention window and completion callback unchanged. A rejected
 * reply is reported on the calling thread, while the task reports on its worker thread, so
 * onComplete may be called from either. With a null onComplete, a rejected reply leaves no trace.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV2
import kotlin.concurrent.thread
import retrofit2.Response

internal class NegotiationsMaintenanceResponseHandler(
    private val viewModel: ShopActivityViewModel?,
    private val contractorId: Int,
    private val retentionDays: Int,
    private val onComplete: ((Boolean) -> Unit)?,
) : (Response<List<ActiveNegotiationV2>>) -> Unit {
    override fun invoke(response: Response<List<ActiveNegotiationV2>>) {
        when {
            // The sync starts only for an OK response with a body; anything else reports false.
            response.isSuccessful && StatusCode.fromInt(response.raw().code).equals(StatusCode.OK) && (response.body() != null) ->
                thread {
                    NegotiationsMaintenanceTask(
                        response = response,
                        viewModel = viewModel,
                        contractorId = contractorId,
                        retentionDays = retentionDays,
                        onComplete = onComplete
                    )()
                }
            else -> onComplete?.invoke(false)
        }
    }
}
