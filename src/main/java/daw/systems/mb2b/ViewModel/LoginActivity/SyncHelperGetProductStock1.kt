/*
 * Handles the product stock response by saving a successful body under "product_stocks". A
 * successful response always emits PRODUCT_STOCK, even when saving throws. In that case only the
 * logged message differs.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetProductStock1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            // The try yields the text to log, so a save exception changes the message but never
            // the emitted result.
            val msg = try {
                SyncHelper.saveResponse(params, params.context, "product_stocks", response.body() as ResponseBody)
                "Completed getProductStock"
            } catch (e: Throwable) {
                "getProductStock(): " + e.message
            }
            SyncHelper.log(msg)
            return Single.just(SyncHelper.SyncMethod.PRODUCT_STOCK)
        }
        else {
            SyncHelper.log("Failed getProductStock")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
