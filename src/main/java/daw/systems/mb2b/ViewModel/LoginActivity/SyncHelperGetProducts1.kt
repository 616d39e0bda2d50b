/*
 * Handles the products response. A successful body is saved under "products" and PRODUCTS is
 * emitted. A save exception or an unsuccessful response is logged and emitted as an error Single.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetProducts1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // A null body fails this cast and is handled by the catch.
                SyncHelper.saveResponse(params, params.context, "products", response.body() as ResponseBody)
                SyncHelper.log("Completed getProducts")
                Single.just(SyncHelper.SyncMethod.PRODUCTS)
            } catch (e: Throwable) {
                SyncHelper.log("getProducts(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        } else {
            SyncHelper.log("Failed getProducts")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
