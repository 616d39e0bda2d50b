/*
 * Handles the carts response. A successful body is handed to SyncHelper.saveResponse under the
 * name "carts", and CARTS is emitted. A failed save or a non-successful response is logged and
 * emitted as an error.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetCarts1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // The cast throws when the body is null or not a ResponseBody; the catch below
                // turns that into an error result.
                SyncHelper.saveResponse(params, params.context, "carts", response.body() as ResponseBody)
                SyncHelper.log("Completed getCarts")
                Single.just(SyncHelper.SyncMethod.CARTS)
            } catch (e: Throwable) {
                SyncHelper.log("getCards(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        } else {
            SyncHelper.log("Failed getCarts")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
