/*
 * Handles the top-selling products response by saving a successful body under
 * "top_selling_products". Any successful response emits TOP_SELLING_PRODUCTS. A failed save only
 * changes the logged message.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetTopSellingProducts1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            // The try yields the log text, so an exception from the cast or the save is swallowed
            // after logging.
            val msg = try {
                SyncHelper.saveResponse(params, params.context, "top_selling_products", response.body() as ResponseBody)
                "Completed getTopSellingProducts"
            } catch (e: Throwable) {
                "getTopSellingProducts(): " + e.message
            }
            SyncHelper.log(msg)
            return Single.just(SyncHelper.SyncMethod.TOP_SELLING_PRODUCTS)
        }
        else {
            SyncHelper.log("Failed getTopSellingProducts")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
