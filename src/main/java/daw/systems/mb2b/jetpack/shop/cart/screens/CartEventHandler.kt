/*
 * Adapts CartViewModel.cartUpdated into a suspending function value taking a CartEvent, so it must
 * be called from a coroutine.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel

class CartEventHandler(
    private val viewModel: CartViewModel
) : suspend (CartEvent) -> Unit {
    override suspend fun invoke(event: CartEvent) {
        viewModel.cartUpdated(event)
    }
}
