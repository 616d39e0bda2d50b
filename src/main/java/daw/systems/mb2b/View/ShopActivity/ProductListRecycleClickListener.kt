/*
 * Opens the cart dialog for a product whose button was clicked in the list adapter. The dialog
 * gets the chosen count and the fragment's promotion id and type, and clicks within one second of
 * the last one are dropped.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.SystemClock
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.View.ShopActivity.Adapters.ProductListAdapter

class ProductListRecycleClickListener(private val fragment: ProductListFragment) : ProductListAdapter.OnButtonClickListener {
    override fun onButtonClick(position: ProductsWithPrices, count: Int) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            return
        }

        // lastClickTime belongs to the fragment, so a click here also throttles the fragment's
        // other click listeners.
        fragment.lastClickTime = SystemClock.elapsedRealtime()

        // A detached fragment makes requireActivity throw IllegalStateException, which is only
        // logged.
        try {
            HelperDialogs.CartDialogV2(fragment.layoutInflater, fragment.requireActivity(), position.productId, fragment.shopViewModel, count, fragment.promotionId, fragment.promotionType).openCartDialog()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
