/*
 * Sets up the shop screen or records product stock sync results, depending on the action code.
 * With action 0 the data is the selected Contractors record. Its acronym or name becomes the
 * title, display preferences are copied into DataHolder, toolbar and navigation listeners are
 * attached, and an observer with action 1 is registered on productUnitsData. That second observer
 * treats each value as a kotlin.Result. On success it stores the current time as the last stock
 * sync time; otherwise it shows a snackbar.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.Context
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.db.Contractors
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

import org.joda.time.DateTime

class ShopActivityObserver(private val activity: ShopActivity, private val action: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (action) {
            0 -> {
                val contractor = data as Contractors
                // When DataHolder.isPH is set the title is the acronym with a prefix; otherwise it
                // is the contractor name. The value is kept in currentTag so a later toolbar tap
                // can show it again.
                activity.currentTag = if (DataHolder.run { isPH }) "Akronim: ${
                    contractor.acronym
                }" else contractor.name
                val navView: NavigationView = activity.findViewById(R.id.nav_view)
                // Each preference falls back to a default when unset: thumbnails on, price order
                // off, stock sync on. NegotiationListObserver reads loadThumbnails before fetching
                // images.
                DataHolder.loadThumbnails = PreferenceManager.getDefaultSharedPreferences(
                    activity
                ).getBoolean("download_thumbnails", true)
                DataHolder.priceOrder = PreferenceManager.getDefaultSharedPreferences(
                    activity
                ).getBoolean("price_order", false)
                DataHolder.syncProductStock = PreferenceManager.getDefaultSharedPreferences(
                    activity
                ).getBoolean("sync_product_stock", true)

                activity.toolbar = activity.findViewById(R.id.shop_toolbar_router)
                val toolbar: Toolbar = activity.toolbar
                // Code 0 makes the navigation icon open the drawer. The plain toolbar tap below
                // uses code 1 to show currentTag in a snackbar.
                toolbar.setNavigationOnClickListener(
                    ShopToolbarClickListener(
                        activity,
                        0
                    )
                )
                val searchFilter: ImageButton =
                    activity.findViewById(R.id.searchFilter_imageButton)
                val searchLayoutContainer: LinearLayout = activity.findViewById(
                    R.id.search_linearlayout
                )
                val gross: SwitchMaterial = activity.findViewById(R.id.gross_switch)
                val netto: SwitchMaterial = activity.findViewById(R.id.netto_switch)
                val vat: SwitchMaterial = activity.findViewById(R.id.vat_switch)

                if (activity.currentTag != null) {
                    activity.findViewById<TextView>(R.id.title).text = activity.currentTag
                }
                toolbar.setOnClickListener(ShopToolbarClickListener(activity, 1))
                activity.findViewById<FloatingActionButton>(R.id.fab)
                    .show()

                // The bottom app bar and the bottom navigation each get their own
                // ShopNavigationListener. Menu taps are passed on to the navigation view, which
                // then switches tabs.
                activity.findViewById<BottomAppBar>(R.id.bottom_app_bar)
                    .setOnMenuItemClickListener(
                        ShopNavigationListener(activity)
                    )
                activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                    .setOnItemSelectedListener(
                        ShopNavigationListener(activity)
                    )
                // This observer is registered only from the action 0 branch, and any code other
                // than 0 takes the else branch, so it handles the values of productUnitsData as
                // results.
                activity.viewModel.productUnitsData.observe(
                    activity,
                    ShopActivityObserver(activity, 1)
                )
                // The view model is stored in DataHolder so it can be reached without a reference
                // to the activity.
                DataHolder.activityViewModel =
                    activity.viewModel

                with(activity.findViewById<CoordinatorLayout>(R.id.landing_coordinator_layout)) {
                    activity.visibilityGoneOnToolbar(
                        this
                    )
                }
                // Only when the launching intent carries extras does the screen jump to tab 4 and
                // pass those extras on.
                activity.intent.extras?.let { activity.navigateToTab(4, it) }
            }
            else -> {
                val result = data as kotlin.Result<*>
                if (result.isSuccess) {
                    // The time is stored as epoch milliseconds from Joda DateTime under
                    // last_product_stock_sync_time. A failure leaves the previous value in place.
                    activity.getSharedPreferences("mb2b", Context.MODE_PRIVATE).edit()
                        .putLong("last_product_stock_sync_time", DateTime().millis)
                        .apply()
                } else activity.showSnackbar("Nie udało się pobrać stanów produktów")
            }
        }


    }
}
