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
        // Steps arrive in the order SyncHelper runs them. Each row of fragment_logging_in stands
        // for a group of steps and is marked done when the last step of its group has finished.
        // Each id must exist in the inflated layout, or findViewById returns null and the
        // visibility assignment throws.
        when (syncProgress) {
            // App config and the force-sync flag come first, then the contractors.
            SyncHelper.SyncMethod.CONTRACTORS ->
                markDone(R.id.contractor_progress, R.id.contractor_progress_done)

            SyncHelper.SyncMethod.PRODUCT_CATEGORIES ->
                markDone(R.id.contract_products_progress, R.id.contract_products_progress_done)

            SyncHelper.SyncMethod.PRODUCT_STOCK ->
                markDone(R.id.footer_menu_progress, R.id.footer_menu_progress_done)

            SyncHelper.SyncMethod.UNITS ->
                markDone(R.id.categories_progress, R.id.categories_progress_done)

            SyncHelper.SyncMethod.CARTS ->
                markDone(R.id.manufacturers_progress, R.id.manufacturers_progress_done)

            SyncHelper.SyncMethod.PRODUCT_THRESHOLD ->
                markDone(R.id.currencies_progress, R.id.currencies_progress_done)

            // Every file is saved: the database import follows. The rows stay on screen for
            // about a second before ViewUpdateRunnable acts.
            SyncHelper.SyncMethod.FINISHED -> {
                // Run the follow-up step after 1 second.
                val handler = Handler(Looper.getMainLooper())
                // The delay is 1000 ms. The runnable receives this fragment and view even if the
                // user has left the screen in the meantime.
                handler.postDelayed(ViewUpdateRunnable(fragment, view), 1000)
            }

            // Retry changes no indicators here. Resetting them is left to the fragment.
            SyncHelper.SyncMethod.ERROR -> {
                // Retry synchronization.
                fragment.retrySync()
            }

            else -> {
                // Other stages need no UI update.
            }
        }
    }

    private fun markDone(progressId: Int, doneId: Int) {
        view.findViewById<ProgressBar>(progressId).visibility = View.GONE
        view.findViewById<ImageView>(doneId).visibility = View.VISIBLE
    }
}
