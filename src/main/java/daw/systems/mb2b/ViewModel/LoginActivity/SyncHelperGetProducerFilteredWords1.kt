/*
 * Handles the producer filtered words response. A successful body is saved under
 * "producerFilteredWords" and PRODUCER_FILTERED_WORDS is emitted. A save exception or an
 * unsuccessful response is logged and turned into an error Single.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class SyncHelperGetProducerFilteredWords1(private val params: SyncHelper): (Response<*>) -> Single<*> {
    override fun invoke(response: Response<*>): Single<*> {
        if (response.isSuccessful) {
            return try {
                // A null body fails this cast and ends in the catch branch.
                SyncHelper.saveResponse(params, params.context, "producerFilteredWords", response.body() as ResponseBody)
                SyncHelper.log("Completed getProducerFilteredWords")
                Single.just(SyncHelper.SyncMethod.PRODUCER_FILTERED_WORDS)
            } catch (e: Throwable) {
                SyncHelper.log("getProducerFilteredWords(): " + e.message)
                Single.error<SyncHelper.SyncMethod>(e)
            }
        } else {
            SyncHelper.log("Failed getProducerFilteredWords")
            return Single.error<SyncHelper.SyncMethod>(Throwable("${response.errorBody()}"))
        }
    }
}
