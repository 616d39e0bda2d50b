/*
 * Handles the contractors response. A successful body is saved through SyncHelper.saveResponse
 * under the name "shopList", and CONTRACTORS is emitted. Any exception while saving, and any
 * unsuccessful response, is logged and turned into an error Single.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetContractors1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        return if (response.isSuccessful) {
            try {
                // A null or non-ResponseBody body fails this cast and is caught below.
                SyncHelper.saveResponse(params, params.context, "shopList", response.body() as ResponseBody)
                SyncHelper.log("Completed getContractors")
                Single.just(SyncHelper.SyncMethod.CONTRACTORS)
            } catch (e: Throwable) {
                SyncHelper.log("getContractors(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        } else {
            SyncHelper.log("Failed getContractors")
            Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
