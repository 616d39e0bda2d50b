/*
 * Callback that passes a new cart total, plus the host activity's bottom navigation view, to the
 * fragment's view model so the cart badge updates.
 */
package daw.systems.mb2b.View.ShopActivity

import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R

internal class CartTotalListener(private val fragment: OrderDetailsFragment) : (Double) -> Unit {
    // Update the cart total in the ViewModel
    override fun invoke(cartTotal: Double) {
        // requireActivity throws when the fragment is detached, so invoke this only while it is
        // attached.
        fragment.viewModel.updateCartBadgeTotal(cartTotal, fragment.requireActivity().findViewById<BottomNavigationView>(
            R.id.homepageBottomNavigationView))
    }
}
