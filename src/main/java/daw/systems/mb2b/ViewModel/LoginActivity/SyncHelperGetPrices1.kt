/*
 * Handles the price list response. A successful body is saved under "product_prices" and
 * PRODUCT_PRICES is emitted. An exception while saving, or an unsuccessful response, is logged and
 * emitted as an error Single.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetPrices1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // The cast fails for a null body; the catch below reports it as an error.
                SyncHelper.saveResponse(params, params.context, "product_prices", response.body() as ResponseBody)
                SyncHelper.log("Completed getPrices")
                Single.just(SyncHelper.SyncMethod.PRODUCT_PRICES)
            } catch (e: Throwable) {
                SyncHelper.log("getPrices(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        }
        else {
            SyncHelper.log("Failed getPrices")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
