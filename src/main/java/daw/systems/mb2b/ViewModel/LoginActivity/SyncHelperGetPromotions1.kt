/*
 * Handles the promotions response. A successful body is saved under "promotions" and PROMOTIONS is
 * emitted. A save exception is logged and returned as an error. An unsuccessful response also logs
 * the error body before it is emitted as an error.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetPromotions1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // A null body fails this cast and is handled by the catch.
                SyncHelper.saveResponse(params, params.context, "promotions", response.body() as ResponseBody)
                SyncHelper.log("Completed getPromotions")
                Single.just(SyncHelper.SyncMethod.PROMOTIONS)
            } catch (e: Throwable) {
                SyncHelper.log("getPromotions(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        }
        else {
            SyncHelper.log("Failed getPromotions ${response.errorBody()}")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
