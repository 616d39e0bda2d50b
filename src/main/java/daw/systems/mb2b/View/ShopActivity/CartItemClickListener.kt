/*
 * Opens a product dialog when a cart row is tapped, using the fragment's one-second debounce. The
 * dialog's removal callback deletes the row from cartItems at the tapped position, tells the
 * adapter about that same index, and recalculates the totals.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.SystemClock
import android.view.View
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.OnItemClickListener

class CartItemClickListener (private val fragment: CartFragment) : OnItemClickListener {

    override fun onItemClicked(position: Int, view: View) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) { return }
        fragment.lastClickTime = SystemClock.elapsedRealtime()

        // Position comes from the click and must still be a valid index into cartItems.
        val cartProducts = fragment.cartItems[position]

        HelperDialogs.CartDialogV2(
            layoutInflater = fragment.layoutInflater,
            activity = fragment.requireActivity(),
            productId = cartProducts.productId,
            viewModel = fragment.viewModel,
            position = position,
            removeToCart = {
                fragment.cartItems.removeAt(position)
                fragment.recyclerAdapter.notifyItemRemoved(position)
                fragment.recalculateTotals()
            }
        ).openCartDialog()
    }

}
