/*
 * Handles the carts download. A successful body is saved under the name carts and answered with a
 * Single of CART. A failed save or a non-success status becomes an error Single, and each outcome
 * is logged through the helper.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class GetPHContractorCartHandler(private val helper: SyncHelperPH) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<ResponseBody>
        val successful = response.isSuccessful
        if (successful) {
            try {
                helper.saveResponseData(helper.context, "carts", response.body())
            } catch (e: Throwable) {
                helper.log("getCards(): ${e.message}")
                // Returning an error Single instead of throwing lets the enclosing flatMap pass
                // the save failure on as a stream error.
                return Single.error<SyncHelperPH.SyncMethodPhContractor>(e)
            }
            helper.log("Completed getCarts")
            return Single.just(SyncHelperPH.SyncMethodPhContractor.CART)
        } else {
            helper.log("Failed getCarts")
            // A null error body still yields an error Single, with the text null as its message.
            return Single.error<SyncHelperPH.SyncMethodPhContractor>(
                Throwable(response.errorBody().toString(), null)
            )
        }
    }
}
