/*
 * Handles the product categories response. A successful body is saved under "product_categories"
 * and PRODUCT_CATEGORIES is emitted. An exception while saving, or an unsuccessful response, is
 * logged and emitted as an error.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetProductCategories1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // A null body fails this cast and is reported through the catch.
                SyncHelper.saveResponse(params, params.context, "product_categories", response.body() as ResponseBody)
                SyncHelper.log("Completed getProductCategories")
                Single.just(SyncHelper.SyncMethod.PRODUCT_CATEGORIES)
            } catch (e: Throwable) {
                SyncHelper.log("getProductCategories(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        }
        else {
            SyncHelper.log("Failed getProductCategories")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
