/*
 * Runs as a no-argument function that clears the current contractor's cart, gets or creates its
 * cart UUID, zeroes the bottom-navigation cart badge and sends the cart, in that order.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log
import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.Utilities.DataHolder

class ClearCartAction(
    private val viewModel: ShopActivityViewModel,
    private val bottomNavigationView: BottomNavigationView
) : () -> Unit {
    override fun invoke() {
        viewModel.cartsDao.clearCart(DataHolder.currentContractorId)
        viewModel.getOrCreateCartsUuid(DataHolder.currentContractorId)
        Log.d("mb2b:", "Bazinga 6")
        // The badge total is 0.0 because the cart was just cleared.
        viewModel.updateCartBadgeTotal(0.0, bottomNavigationView)
        viewModel.sendCart()
    }
}
