/*
 * Runs one PH contractor's steps in sequence with Single.concat on an IO thread: its prices,
 * promotions and cart, then the stock request, which takes no contractor id. step() wraps each
 * response handler as the function flatMap needs. Results reach PhContractorSyncSuccessHandler on
 * the main thread together with the pending list. The first failure skips the remaining steps and
 * goes to PhContractorSyncErrorHandler.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import daw.systems.mb2b.Utilities.Requests
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * Sync of one contractor for a PH account: its prices, promotions and cart, then the stock, each
 * saved under context.getDatabasePath(name). syncState reports each finished step in order, then
 * FINISHED, or ERROR when a step fails.
 */
class SyncHelperPH(val context: Context) {

    /**
     * LoggingInFragment reads the ordinals: 0-3 the four steps, 4 finished, 5 error.
     */
    enum class SyncMethodPhContractor {
        /**
         * Reordering these values changes the ordinals LoggingInFragment reads, and it would no
         * longer match the step order in startSync.
         */
        PRODUCT_PRICES,
        PROMOTIONS,
        CART,
        PRODUCT_STOCK,
        FINISHED,
        ERROR
    }

    val syncState: MutableLiveData<SyncMethodPhContractor> = MutableLiveData()
    val syncProgress: LiveData<SyncMethodPhContractor> get() = syncState

    fun startSync(contractorId: Int) {
        // Holds every value except ERROR, one for each value the chain emits, including the
        // closing FINISHED.
        val pending = SyncMethodPhContractor.values().toMutableList().apply {
            remove(SyncMethodPhContractor.ERROR)
        }
        Single.concat(
            listOf(
                Requests.getPHContractorPrices(contractorId).flatMap(step(20, GetPHContractorPricesHandler(this))),
                Requests.getPHContractorPromotions(contractorId).flatMap(step(21, GetPHContractorPromotionsHandler(this))),
                Requests.getPHContractorCart(contractorId).flatMap(step(22, GetPHContractorCartHandler(this))),
                Requests.getProductStock().flatMap(step(23, GetProductStockHandler(this))),
                Single.just(SyncMethodPhContractor.FINISHED)
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Function1Adapter(2, PhContractorSyncSuccessHandler(this, pending)),
                Function1Adapter(3, PhContractorSyncErrorHandler(this)),
                SyncCompletionAction(1, this)
            )
    }

    /**
     * Writes the body to context.getDatabasePath(name), the path the database import reads.
     */
    fun saveResponseData(context: Context, name: String, body: ResponseBody?) {
        // The body must not be null. The file is replaced on each call.
        val file = context.getDatabasePath(name)
        file.parentFile?.mkdirs()
        body!!.use { file.sink().buffer().use { sink -> sink.writeAll(body.source()) } }
    }

    fun log(message: String) {
        Log.d("mb2bSyncHelperPH", message)
    }

    /**
     * The unchecked cast holds only while each handler returns a SingleSource of
     * SyncMethodPhContractor. A handler returning anything else fails when flatMap uses its
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun step(kind: Int, handler: (Any) -> Any?) =
        Function1Adapter(kind, handler) as Function<Any, SingleSource<SyncMethodPhContractor>>
}
