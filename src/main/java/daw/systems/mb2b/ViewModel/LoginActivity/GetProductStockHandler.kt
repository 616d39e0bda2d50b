/*
 * Handles the product stock download. On success it saves the body under product_stocks, records
 * the sync time in shared preferences, then emits PRODUCT_STOCK. A non-success status becomes an
 * error Single.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Response

internal class GetProductStockHandler(private val helper: SyncHelperPH) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<ResponseBody>
        val successful = response.isSuccessful
        if (successful) {
            var failure: String? = null
            try {
                helper.saveResponseData(helper.context, "product_stocks", response.body())
            } catch (e: Throwable) {
                // A failed save is only logged, not turned into an error. The step still emits
                // PRODUCT_STOCK and the sync carries on, but the timestamp is not written.
                failure = "getProductStock(): ${e.message}"
            }
            val s = failure ?: run {
                // Remember when the stock was last synced
                val sharedPreferences = helper.context.getSharedPreferences("mb2b", 0)
                val millis = DateTime().millis
                // commit writes synchronously on the calling thread before the completion message
                // is chosen.
                sharedPreferences
                    ?.edit()
                    ?.putLong("last_negotiation_sync_time", millis)
                    ?.commit()
                "Completed getProductStock"
            }
            helper.log(s)
            return Single.just(SyncHelperPH.SyncMethodPhContractor.PRODUCT_STOCK)
        } else {
            helper.log("Failed getProductStock")
            return Single.error<SyncHelperPH.SyncMethodPhContractor>(
                Throwable(response.errorBody().toString(), null)
            )
        }
    }
}
