/*
 * Runs as an RxJava Action when a sync stream completes. When kind is 0 the target is cast to
 * SyncHelper; any other kind casts it to SyncHelperPH, and a mismatched target fails that cast.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import androidx.lifecycle.lifecycleScope
import io.reactivex.functions.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncCompletionAction(
    private val kind: Int,
    private val target: Any
) : Action {

    override fun run() {
        when (kind) {
            0 -> {
                val helper = target as SyncHelper
                // sendMetaData runs on the IO dispatcher in the activity's lifecycle scope, so it
                // is cancelled with that lifecycle. The log line below does not wait for it.
                helper.activity.lifecycleScope.launch(Dispatchers.IO) {
                    sendMetaData(helper)
                }
                helper.log("Sync complete")
            }
            else -> {
                (target as SyncHelperPH).log("SyncPHContractor complete")
            }
        }
    }
}
