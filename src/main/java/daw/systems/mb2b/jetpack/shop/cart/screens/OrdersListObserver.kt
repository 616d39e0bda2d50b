/*
 * Each call registers a new OrdersListEditor as the cart view model's orders listener, so lists
 * given to it reach ShopViewModel.editCartItems without refresh or snackbar.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

class OrdersListObserver(
    private val cartViewModel: CartViewModel,
    private val shopViewModel: ShopViewModel
) : () -> Unit {
    override fun invoke() {
        cartViewModel.setOrdersListener(OrdersListEditor(shopViewModel))
    }
}
