package daw.systems.mb2b.View.LoginActivity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import daw.systems.mb2b.R
import daw.systems.mb2b.ViewModel.LoginActivity.SyncHelper

/**
 * Observer that updates the visual representation of sync progress
 * based on the current [SyncHelper.SyncMethod].
 *
 * For each finished sync step it hides the progress indicator and shows the done mark.
 *
 * @property view The root view containing progress and done icons.
 * @property fragment The parent fragment used for the delayed final step and sync retry.
 */
class SyncStateObserver(
    private val view: View,
    private val fragment: LoggingInFragment
) : Observer<SyncHelper.SyncMethod> {

    /**
     * Called when the sync progress changes.
     *
     * Updates the UI to reflect the completed stage of the synchronization.
     *
     * @param syncProgress The latest sync progress stage.
     */
    override fun onChanged(syncProgress: SyncHelper.SyncMethod) {
        // Each stage hides only its own progress bar and shows its own done mark, so stages may
        // arrive in any order. A repeated stage just sets the same visibility again. Each id must
        // exist in the inflated layout, or findViewById returns null and the visibility assignment
        // throws.
        when (syncProgress) {
            SyncHelper.SyncMethod.markGpsDatabaseActionsClear -> {
                val progressGpsClear = view.findViewById<ProgressBar>(R.id.progressGpsClear)
                progressGpsClear.visibility = View.GONE
                val gpsClearDone = view.findViewById<ImageView>(R.id.gpsClearDone)
                gpsClearDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.markGpsDatabaseRowsToSyncAsReady -> {
                val progressGpsSync = view.findViewById<ProgressBar>(R.id.progressGpsSync)
                progressGpsSync.visibility = View.GONE
                val gpsSyncDone = view.findViewById<ImageView>(R.id.gpsSyncDone)
                gpsSyncDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.setSyncRequested -> {
                val progressSetSyncRequested =
                    view.findViewById<ProgressBar>(R.id.progressSetSyncRequested)
                progressSetSyncRequested.visibility = View.GONE
                val syncRequestedDone = view.findViewById<ImageView>(R.id.syncRequestedDone)
                syncRequestedDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.requestUpload -> {
                val progressRequestUpload = view.findViewById<ProgressBar>(R.id.progressRequestUploads)
                progressRequestUpload.visibility = View.GONE
                val loginProgressCircleRequestUploadDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleRequestUploadDone)
                loginProgressCircleRequestUploadDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.requestDownload -> {
                val progressBarDownload = view.findViewById<ProgressBar>(R.id.progressBarDownload)
                progressBarDownload.visibility = View.GONE
                val loginProgressCircleDownloadDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleDownloadDone)
                loginProgressCircleDownloadDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.uploadJourneys -> {
                val progressBarUploadJourneys =
                    view.findViewById<ProgressBar>(R.id.progressBarUploadJourneys)
                progressBarUploadJourneys.visibility = View.GONE
                val loginProgressCircleUploadJourneysDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleUploadJourneysDone)
                loginProgressCircleUploadJourneysDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.upload -> {
                val progressBarUpload = view.findViewById<ProgressBar>(R.id.progressBarUpload)
                progressBarUpload.visibility = View.GONE
                val loginProgressCircleUploadDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleUploadDone)
                loginProgressCircleUploadDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.download -> {
                val progressBarDownloading = view.findViewById<ProgressBar>(R.id.progressBarDownloading)
                progressBarDownloading.visibility = View.GONE
                val loginProgressCircleDownloadingDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleDownloadingDone)
                loginProgressCircleDownloadingDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.dismantle -> {
                val progressBarDismantling = view.findViewById<ProgressBar>(R.id.progressBarDismantling)
                progressBarDismantling.visibility = View.GONE
                val loginProgressCircleDismantlingDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleDismantlingDone)
                loginProgressCircleDismantlingDone.visibility = View.VISIBLE
            }

            SyncHelper.SyncMethod.assemble -> {
                val progressBarAssembling = view.findViewById<ProgressBar>(R.id.progressBarAssembling)
                progressBarAssembling.visibility = View.GONE
                val loginProgressCircleAssemblingDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleAssemblingDone)
                loginProgressCircleAssemblingDone.visibility = View.VISIBLE
            }

            // The final stage marks itself done first and then schedules the hand-off. The mark
            // therefore stays on screen for about a second before ViewUpdateRunnable acts.
            SyncHelper.SyncMethod.syncFinishedSuccessfully -> {
                val progressBarFinished = view.findViewById<ProgressBar>(R.id.progressBarFinished)
                progressBarFinished.visibility = View.GONE
                val loginProgressCircleFinishedDone =
                    view.findViewById<ImageView>(R.id.loginProgressCircleFinishedDone)
                loginProgressCircleFinishedDone.visibility = View.VISIBLE

                // Run the follow-up step after 1 second.
                val handler = Handler(Looper.getMainLooper())
                // The delay is 1000 ms. The runnable receives this fragment and view even if the
                // user has left the screen in the meantime.
                handler.postDelayed(ViewUpdateRunnable(fragment, view), 1000)
            }

            // Retry changes no indicators here. Resetting them is left to the fragment.
            SyncHelper.SyncMethod.syncRetry -> {
                // Retry synchronization.
                fragment.retrySync()
            }

            else -> {
                // Other stages need no UI update.
            }
        }
    }
}
