/*
 * Passes each new cart total to the shop view model, together with the activity's BottomNav view,
 * so the cart badge can be updated.
 */
package daw.systems.mb2b.View.ShopActivity

import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R

internal class ProductListCartTotalListener(private val fragment: ProductListFragment) : (Double) -> Unit {
    override fun invoke(total: Double) {
        fragment.shopViewModel.updateCartBadgeTotal(total, fragment.requireActivity().findViewById<BottomNavigationView>(R.id.BottomNav))
    }
}
