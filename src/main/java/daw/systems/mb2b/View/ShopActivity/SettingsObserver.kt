/*
 * Handles the result of a forced product stock sync once per event. On success it stores the
 * current time in milliseconds under last_product_stock_sync_time in the "mb2b" preferences and
 * refreshes the fragment's sync summary. Either way a short snackbar shows the outcome.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import daw.systems.mb2b.Utilities.Event
import org.joda.time.DateTime

/**
 * Observer of the settings screen; mode 5 takes the result of the forced product stock sync
 * (LoggedInActivityViewModel.productStockSyncResult): a success stores the sync time and refreshes
 * the summaries, either way a snackbar tells the result. Each event is handled once.
 */
class SettingsObserver(private val mode: Int, private val fragment: SettingsFragment) :
    Observer<Event<Result<Boolean>>> {
    override fun onChanged(value: Event<Result<Boolean>>) {
        // An event that was already handled gives null and stops here, so a value delivered again
        // shows no second snackbar.
        val result = value.getContentIfNotHandled() ?: return
        val message = if (result.isSuccess) {
            fragment.requireContext().getSharedPreferences("mb2b", Context.MODE_PRIVATE)
                .edit().putLong("last_product_stock_sync_time", DateTime().millis).commit()
            fragment.updateSyncStockPref()
            "Stany produktów zostały zsynchronizowane"
        } else {
            "Błąd synchronizacji stanów produktów - proszę spróbować ponownie"
        }
        // No snackbar is shown when the fragment has no view.
        fragment.view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }
}
