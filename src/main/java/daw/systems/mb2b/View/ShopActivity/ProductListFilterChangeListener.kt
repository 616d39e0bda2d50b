/*
 * Handles a product's button click from the list adapter by opening the cart dialog for that
 * product. The dialog gets the tapped count and the fragment's promotion, unless the previous
 * click came less than one second ago.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.SystemClock
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.View.ShopActivity.Adapters.ProductListAdapter

class ProductListFilterChangeListener(private val fragment: ProductListFragment) : ProductListAdapter.OnButtonClickListener{
    override fun onButtonClick(position: ProductsWithPrices, count: Int) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            return
        }

        // The timestamp is stored on the fragment, so the other click listeners of the same
        // fragment share this throttle.
        fragment.lastClickTime = SystemClock.elapsedRealtime()

        // requireActivity throws IllegalStateException when the fragment is not attached; that
        // case is logged and no dialog opens.
        try {
           HelperDialogs.CartDialogV2(fragment.layoutInflater,fragment.requireActivity(),position.productId,fragment.shopViewModel,count,fragment.promotionId,fragment.promotionType).openCartDialog()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
