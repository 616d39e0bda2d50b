/*
 * Each call registers a fresh CartListEditor as the cart view model's cart-items listener, so
 * lists passed to that listener reach ShopViewModel.editCartItems with reload false.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

// Przekazuje do CartViewModel callback aktualizujący listę w ShopViewModel
class CartListObserver(
    private val cartViewModel: CartViewModel,
    private val shopViewModel: ShopViewModel) : () -> Unit {
    override fun invoke() {
        cartViewModel.setCartItemsListener(CartListEditor(shopViewModel))
    }
}
