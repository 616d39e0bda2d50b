/*
 * Handles the product bundles response. A successful body is saved under "productBundles" and
 * PRODUCTS_BUNDLES is emitted. A save exception is logged and returned as an error.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetProductBundles1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // A null body fails this cast and ends in the catch branch.
                SyncHelper.saveResponse(params, params.context, "productBundles", response.body() as ResponseBody)
                SyncHelper.log("Completed getProductBundles")
                Single.just(SyncHelper.SyncMethod.PRODUCTS_BUNDLES)
            } catch (e: Throwable) {
                SyncHelper.log("getProductBundles: " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        } else {
            // Unlike the save failure above, this path emits the error without logging.
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
