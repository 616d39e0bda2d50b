/*
 * Acts on the sync status value; only 1 continues the flow. It stamps the general and product
 * stock sync times into the mb2b preferences. Then it deletes old brochures and observes the
 * result with a NegotiationObserver. isAutoSync is passed as isContractor and isProductSync as
 * isArchived.
 */
package daw.systems.mb2b.View.LoginActivity

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.observeOnce
import org.joda.time.DateTime

class SyncTimeObserver(
    private val fragment: LoggingInFragment,
    private val activity: FragmentActivity?,
    private val isAutoSync: Boolean,
    private val view: View,
    private val isProductSync: Boolean
) :
    Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == 1) {
            val sharedPref = fragment.activity?.getSharedPreferences(
                "mb2b", Context.MODE_PRIVATE
            )
            // There are two separate edits with synchronous commit, each taking its own DateTime,
            // so the two stored millis can differ slightly.
            sharedPref?.edit()?.putLong("last_sync_time", DateTime().millis)
                ?.commit()
            sharedPref?.edit()
                ?.putLong("last_product_stock_sync_time", DateTime().millis)
                ?.commit()
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view, and
            // that is caught here. A null activity skips the brochure cleanup entirely.
            try {
                activity?.let {
                    fragment.viewModel.deleteOldBrochures(it).observeOnce(
                        fragment.viewLifecycleOwner,
                        NegotiationObserver(
                            isAutoSync,
                            fragment,
                            view,
                            isProductSync,
                            sharedPref,
                            it
                        )
                    )
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
