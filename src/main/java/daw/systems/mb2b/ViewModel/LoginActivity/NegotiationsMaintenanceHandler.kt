/*
 * Checks the all-contractor maintenance response. When it succeeded with status OK and a body, it
 * runs NegotiationsMaintenanceTask on a new thread, so onResult is then called from that thread.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.ActiveNegotiationWithContractorIdV2
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

class NegotiationsMaintenanceHandler(
    private val viewModel: LoginActivityViewModel,
    private val retentionPeriod: Int,
    private val onResult: (success: Boolean) -> Unit
) : (Response<List<ActiveNegotiationWithContractorIdV2>>) -> Unit  {
    override fun invoke(response: Response<List<ActiveNegotiationWithContractorIdV2>>)  {
        if (response.isSuccessful &&
            StatusCode.fromInt(response.raw().code) == StatusCode.OK &&
            response.body() != null
        ) {
            // retentionPeriod and the callback go into the task's mutable fields before the thread
            // starts it, and the task reads them only in invoke.
            val maintenanceTask = NegotiationsMaintenanceTask(response).also {
                it.viewModel = viewModel
                it.retentionPeriod = retentionPeriod
                it.onResult = onResult
            }

            thread(block = maintenanceTask)

        } else {
            // Every other response reports false.
            onResult(false)
        }
    }
}
