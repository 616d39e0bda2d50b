/*
 * Opens the product detail screen when a list row is tapped, after the shared one-second click
 * throttle. It records the row and builds arguments with the product id, a fromList flag and the
 * promotion when both its id and type are set. It then swaps the detail fragment into
 * Fragment_Frame.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener

class ProductListItemClickListener(private val fragment: ProductListFragment) : OnItemClickListener {
    override fun onItemClicked(position: Int, view: View) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            return
        }

        fragment.lastClickTime = SystemClock.elapsedRealtime()

        fragment.selectedPosition = position

        val bundle = Bundle()
        bundle.putInt("productId", fragment.products[position].productId)

        // A local copy lets the null check smart-cast promotionId; promotionType is read again
        // from the fragment, so it needs !!.
        val promotionId = fragment.promotionId
        if (promotionId != null && fragment.promotionType != null) {
            bundle.putInt("promotionId", promotionId)
            bundle.putInt("promotionType", fragment.promotionType!!.value)
        }
        bundle.putBoolean("fromList", true)

        val productDetailFragment = ProductDetailFragment()
        productDetailFragment.arguments = bundle

        // Adding to the back stack lets Back return to the list; if the fragment has no activity,
        // the safe-call chain skips the transaction entirely.
        fragment.activity?.supportFragmentManager?.beginTransaction()?.also {
            it.replace(R.id.Fragment_Frame, productDetailFragment, "TAGItemListFragment")
            it.addToBackStack("productDetailFragment")
            it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            it.commit()
        }
    }
}
