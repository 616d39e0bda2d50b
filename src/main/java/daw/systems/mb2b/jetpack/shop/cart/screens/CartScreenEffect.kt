/*
 * Wraps a cart view model so that a coroutine can start a cart fetch by calling run.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.getCart

class CartScreenEffect(private val viewModel: CartViewModel) {

    suspend fun run() {
        viewModel.getCart()
    }
}
