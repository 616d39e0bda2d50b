package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.StatusCode
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV2
import kotlin.concurrent.thread
import retrofit2.Response

internal class NegotiationsMaintenanceResponseHandler : (Response<List<ActiveNegotiationV2>>) -> Unit {
    override fun invoke(response: Response<List<ActiveNegotiationV2>>) {
        when {
            // The sync starts only for an OK response with a body; anything else throws
            // NullPointerException to the caller.
            response.isSuccessful && StatusCode.fromInt(response.raw().code).equals(StatusCode.OK) && (response.body() != null) ->
                thread {
                    // The task reads the database on this new thread.
                    NegotiationsMaintenanceTask(
                        response = response
                    )()
                }
            else -> throw NullPointerException()
        }
    }
}
