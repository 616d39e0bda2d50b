/*
 * Handles the product prices download. A successful body is saved under product_prices and
 * answered with a Single of PRODUCT_PRICES. A failed save or a non-success status becomes an error
 * Single, and the helper logs every outcome.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class GetPHContractorPricesHandler(private val helper: SyncHelperPH) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<ResponseBody>
        val successful = response.isSuccessful
        if (successful) {
            try {
                helper.saveResponseData(helper.context, "product_prices", response.body())
            } catch (e: Throwable) {
                helper.log("getPrices(): ${e.message}")
                // The exception thrown by saveResponseData is handed on unchanged as the Single's
                // error.
                return Single.error<SyncHelperPH.SyncMethodPhContractor>(e)
            }
            helper.log("Completed getPrices")
            return Single.just(SyncHelperPH.SyncMethodPhContractor.PRODUCT_PRICES)
        } else {
            helper.log("Failed getPrices")
            // A null error body still yields an error Single, with the text null as its message.
            return Single.error<SyncHelperPH.SyncMethodPhContractor>(
                Throwable(response.errorBody().toString(), null)
            )
        }
    }
}
