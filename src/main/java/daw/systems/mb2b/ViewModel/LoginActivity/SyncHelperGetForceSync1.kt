/*
 * Reads the force-sync flag from the server. On an OK status it stores the returned number in the
 * "mb2b" preferences under "force_sync" and emits GET_FORCE_SYNC. Other statuses log and emit an
 * error.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.content.Context
import android.util.Log
import daw.systems.mb2b.Utilities.StatusCode
import io.reactivex.Single
import retrofit2.Response

internal class SyncHelperGetForceSync1(private val params: SyncHelper) : (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        // Success is judged by mapping the raw HTTP code through StatusCode and comparing with OK,
        // not by isSuccessful.
        return when (StatusCode.fromInt(response.raw().code) == StatusCode.OK) {
            true -> {
                val shP = params.context.getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                // A null body is stored as 0.
                val body = (response.body() as Int?) ?: 0
                Log.d("mb2bDebugTag", "Force sync: $body")
                // apply writes asynchronously, so the value may not be on disk when the Single is
                // emitted.
                shP.edit().putInt("force_sync", body).apply()
                Single.just(SyncHelper.SyncMethod.GET_FORCE_SYNC)
            }
            else -> {
                // The error text is read from the error body with string(); it is null when there
                // is no error body.
                val error = Throwable(response.errorBody()?.string())
                SyncHelper.log("Error at GetForceSync: $error")
                Single.error<SyncHelper.SyncMethod>(error)
            }
        }
    }
}
