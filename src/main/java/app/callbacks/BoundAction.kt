/*
 * Lets one class serve four unrelated callback interfaces by casting its two constructor values,
 * target and extra, to whatever types each override needs. execute branches on kind: kind 2 passes
 * the extra collection to the uploader, and any other kind walks a map and passes each entry on
 * with the INVALID_PAYLOD drop reason. onRefresh reloads a fragment's view model and clears its
 * refresh indicator. attachCompleter hands camera objects and the completer to a static helper. A
 * mismatched construction throws ClassCastException only when that callback runs.
 */
package app.callbacks

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import daw.systems.mb2b.mobile_cash.View.MobileCashCashSessionFragment

/**
 * Shared callback holding two bound objects; each interface method interprets them
 * in its own way, and [kind] selects the variant run as a critical section.
 */
class BoundAction(
    val target: Any?,
    val kind: Int,
    val extra: Any?
) :
    Config.OptionMatcher,
    CallbackToFutureAdapter.Resolver<String>,
    SynchronizationGuard.CriticalSection<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both branches return null, so the guard's caller gets side effects only, never a value.
     */
    override fun execute(): Any? {
        return when (kind) {
            // Only kind 2 is matched explicitly; every other kind, including unexpected ones, runs
            // the map branch.
            2 -> {
                (target as Uploader).c.C(extra as Iterable<Nothing>)
                null
            }
            else -> {
                val uploader = target as Uploader
                // Unchecked cast; an empty map makes this branch do nothing.
                val droppedEventsPerBackend = extra as Map<String, Int>
                for ((key, value) in droppedEventsPerBackend.entries) {
                    uploader.i.d(
                        value.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        key,
                    )
                }
                null
            }
        }
    }

    override fun onRefresh() {
        val fragment = extra as MobileCashCashSessionFragment
        // A null target selects reload(), while a Long id selects reloadFor(id).
        val userId = target as Long?
        if (userId == null) {
            fragment.cashSessionViewModel.reload()
        } else {
            fragment.cashSessionViewModel.reloadFor(userId)
        }
        // This runs on both paths, right after the reload call returns rather than when data
        // arrives; the safe call skips it if the layout is null.
        fragment.swipeRefreshLayout?.setRefreshing(false)
    }

    override fun a(option: Config.Option<*>?) {
        val builder = target as CaptureRequestOptions.Builder
        val config = extra as Config
        // Runs once per matched option, forwarding it with two values looked up from config for
        // that same option.
        builder.a.I(option, config.g(option), config.b(option))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<String>): Any {
        val provider = target as ProcessCameraProvider
        ProcessCameraProvider.a(extra as CameraX, provider, completer)
        // CallbackToFutureAdapter uses this return only as a debug tag; the future completes
        // through the completer.
        return "ProcessCameraProvider-initializeCameraX"
    }
}
