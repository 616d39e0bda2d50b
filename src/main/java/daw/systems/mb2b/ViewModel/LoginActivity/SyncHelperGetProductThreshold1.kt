/*
 * Handles the product threshold response. A successful response with a body is saved under
 * "productThreshold" and emits PRODUCT_THRESHOLD. A null body or an unsuccessful response emits an
 * error. Nothing here is logged.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetProductThreshold1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return response.body()?.let {
                // There is no try here, so an exception from the cast or the save leaves invoke
                // instead of becoming an error Single.
                SyncHelper.saveResponse(params, params.context, "productThreshold", it as ResponseBody)
                Single.just(SyncHelper.SyncMethod.PRODUCT_THRESHOLD)
            } ?: run{
                Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
            }
        } else {
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
