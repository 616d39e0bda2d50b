/*
 * Handles the promotions download. A successful body is saved under promotions and answered with a
 * Single of PROMOTIONS. A failed save or a non-success status becomes an error Single, and every
 * outcome is logged through the helper.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class GetPHContractorPromotionsHandler(private val helper: SyncHelperPH) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<ResponseBody>
        val successful = response.isSuccessful
        if (successful) {
            try {
                helper.saveResponseData(helper.context, "promotions", response.body())
            } catch (e: Throwable) {
                helper.log("getPromotions(): ${e.message}")
                return Single.error<SyncHelperPH.SyncMethodPhContractor>(e)
            }
            helper.log("Completed getPromotions")
            return Single.just(SyncHelperPH.SyncMethodPhContractor.PROMOTIONS)
        } else {
            val errorBody = response.errorBody()
            // Unlike the sibling handlers, this failure log also includes the error body, turned
            // into text by string concatenation, so a null body logs as null.
            helper.log("Failed getPromotions " + errorBody)
            return Single.error<SyncHelperPH.SyncMethodPhContractor>(
                Throwable(errorBody.toString(), null)
            )
        }
    }
}
