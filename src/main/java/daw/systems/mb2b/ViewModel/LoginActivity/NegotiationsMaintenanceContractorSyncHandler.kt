package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.ActiveNegotiationWithContractorIdV2
import daw.systems.mb2b.Utilities.StatusCode
import kotlin.concurrent.thread
import retrofit2.Response

/**
 * Runs the sync task on a new thread only for a successful 200 response with a body. invoke
 * returns before the sync finishes.
 */
class NegotiationsMaintenanceContractorSyncHandler : (Response<List<ActiveNegotiationWithContractorIdV2>>) -> Unit {


    override fun invoke(response: Response<List<ActiveNegotiationWithContractorIdV2>>) {
        if (response.isSuccessful &&
            StatusCode.fromInt(response.raw().code) == StatusCode.OK &&
            response.body() != null
        ) {
            val maintenanceTask = NegotiationsMaintenanceContractorSyncTask(response)

            thread(
                block = maintenanceTask
            )

        } else {
            // Any other response, including a 200 with a null body, throws NullPointerException.
            with(response) {
                throw NullPointerException()
            }
        }
    }
}
