/*
 * Downloads the app config, a force-sync flag and each data file one request after another on an
 * IO thread. Each response goes to its own handler, and progress reaches the main thread through
 * status. startSync builds the steps in SyncMethod order and runs them with Single.concat, so each
 * step starts only after the previous one succeeds, and the first failure skips the rest and goes
 * to the error handler. saveResponse writes a body under the databases path, and postMetaData
 * sends metadata from a coroutine.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import daw.systems.mb2b.ApiResult
import daw.systems.mb2b.Utilities.Requests
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * Full sync after login: downloads the app config, the force-sync flag and every sync file, one
 * step after another, each file saved under context.getDatabasePath(name). status reports each
 * finished step in order, then FINISHED, or ERROR when a step fails; the metadata is sent once
 * all steps are done.
 */
class SyncHelper(val context: Context, lifecycleRegistry: LifecycleRegistry) {

    /**
     * Keep this order the same as the steps in startSync, because the queue built from these
     * values expects one emitted value per entry.
     */
    enum class SyncMethod {
        APP_CONFIG,
        GET_FORCE_SYNC,
        CONTRACTORS,
        PRODUCTS,
        PRODUCT_CATEGORIES,
        PRODUCT_PRICES,
        PRODUCT_STOCK,
        TOP_SELLING_PRODUCTS,
        UNITS,
        PROMOTIONS,
        CARTS,
        PRODUCER_FILTERED_WORDS,
        PRODUCTS_BUNDLES,
        PRODUCT_THRESHOLD,
        FINISHED,
        ERROR
    }

    /**
     * The owner of the lifecycle given by the caller, whose scope sends the metadata.
     */
    val activity: LifecycleOwner = object : LifecycleOwner {
        // The state comes from the caller's registry, so this owner is only as far in its
        // lifecycle as the caller has moved it.
        override val lifecycle: Lifecycle = lifecycleRegistry
    }

    /**
     * Written from results delivered on the main thread by observeOn. syncProgress exposes it
     * read-only.
     */
    val status: MutableLiveData<SyncMethod> = MutableLiveData()
    val syncProgress: LiveData<SyncMethod> get() = status

    /**
     * Runs the steps in order. A retry calls this again and starts over from the first step.
     */
    fun startSync() {
        // Every step and the final Single.just report one value, so the queue holds every method
        // up to FINISHED.
        val methods = SyncMethod.values().toMutableList().apply { remove(SyncMethod.ERROR) }
        val steps: List<Single<*>> = listOf(
            Requests.getAppConfig().flatMap { SyncHelperGetAppConfig1(this)(it) },
            Requests.getForceSync().flatMap { SyncHelperGetForceSync1(this)(it) },
            Requests.shopList().flatMap { SyncHelperGetContractors1(this)(it) },
            Requests.products().flatMap { SyncHelperGetProducts1(this)(it) },
            Requests.productCategories().flatMap { SyncHelperGetProductCategories1(this)(it) },
            Requests.prices().flatMap { SyncHelperGetPrices1(this)(it) },
            Requests.getProductStock().flatMap { SyncHelperGetProductStock1(this)(it) },
            Requests.getTopSellingProducts().flatMap { SyncHelperGetTopSellingProducts1(this)(it) },
            Requests.units().flatMap { SyncHelperGetUnits1(this)(it) },
            Requests.getPromotions().flatMap { SyncHelperGetPromotions1(this)(it) },
            Requests.getCarts().flatMap { SyncHelperGetCarts1(this)(it) },
            Requests.getProducerFilteredWords().flatMap { SyncHelperGetProducerFilteredWords1(this)(it) },
            Requests.getProductBundles().flatMap { SyncHelperGetProductBundles1(this)(it) },
            Requests.getProductThreshold().flatMap { SyncHelperGetProductThreshold1(this)(it) },
            Single.just(SyncMethod.FINISHED)
        )
        // concat subscribes each Single only after the previous one succeeds. subscribeOn runs the
        // requests on the io scheduler.
        Single.concat(steps)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Function1Adapter(0) { SyncHelperFullSync2(this, methods)(it as SyncMethod) },
                Function1Adapter(1) { SyncHelperFullSync3(this)(it as Throwable) },
                SyncCompletionAction(0, this)
            )
    }

    /**
     * Writes with the same tag as the companion's log.
     */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "mb2bSyncHelper"

        fun log(message: String) {
            Log.d(TAG, message)
        }

        /**
         * Writes the body to context.getDatabasePath(name), the path the database import reads.
         */
        fun saveResponse(helper: SyncHelper, context: Context, name: String, body: ResponseBody) {
            // The file lies in the app's databases directory. mkdirs creates that directory when
            // it does not exist yet.
            val file = context.getDatabasePath(name)
            file.parentFile?.mkdirs()
            // Both use blocks close their resource even when writing throws. sink() without append
            // replaces any earlier file of that name.
            body.use { file.sink().buffer().use { sink -> sink.writeAll(body.source()) } }
            helper.log("Saved $name (${file.length()} B)")
        }

        suspend fun postMetaData(helper: SyncHelper, uuid: String) {
            // Errors thrown in the flow are logged, not rethrown. "Metadata sent" is logged after
            // collect returns, also when an error was caught.
            flow<ApiResult<Response>> { postMetaData(uuid) }
                .catch { logSendMetaDataError(it) }
                .collect(SyncHelperSendMetaDataResponseInfo3)
            helper.log("Metadata sent")
        }
    }
}
