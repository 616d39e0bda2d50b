/*
 * Handles the response of a per-contractor negotiation sync. An accepted response starts
 * NegotiationsMaintenanceContractorSyncTask on a new thread, and anything else calls
 * onResult(false) at once, on the caller's thread.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.ActiveNegotiationWithContractorIdV2
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

class NegotiationsMaintenanceContractorSyncHandler(
    private val viewModel: LoginActivityViewModel,
    private val contractorId: Int,
    private val onResult: (success: Boolean) -> Unit
) : (Response<List<ActiveNegotiationWithContractorIdV2>>) -> Unit {


    override fun invoke(response: Response<List<ActiveNegotiationWithContractorIdV2>>) {
        if (response.isSuccessful &&
            StatusCode.fromInt(response.raw().code) == StatusCode.OK &&
            response.body() != null
        ) {
            // The lateinit fields are set inside also before the thread starts, because invoke
            // reads them and would throw if any were unset.
            val maintenanceTask = NegotiationsMaintenanceContractorSyncTask(response).also {
                it.viewModel = viewModel
                it.contractorId = contractorId
                it.onResult = onResult
            }

            thread(
                block = maintenanceTask
            )

        } else {
            // Any other response, including a 200 with a null body, reports false.
            onResult(false)
        }
    }
}
