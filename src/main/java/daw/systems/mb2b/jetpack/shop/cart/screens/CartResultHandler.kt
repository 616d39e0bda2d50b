/*
 * Routes a cart result either to an edit of the cart items or to a new negotiation, depending on
 * its negotiation data.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

// Lambda do obsługi wyniku pozycji koszyka (edycja vs negocjacja)
class CartResultHandler(private val shopViewModel: ShopViewModel) : (CartResult) -> Unit {
    override fun invoke(result: CartResult) {
        // A result with negotiation data goes to addNegotiation with a null second argument
        // instead of being edited.
        if (result.negotiationData == null) {
            shopViewModel.editCartItems(listOf(result), reload = false)
        } else {
            shopViewModel.addNegotiation(result, null)
        }
    }
}
