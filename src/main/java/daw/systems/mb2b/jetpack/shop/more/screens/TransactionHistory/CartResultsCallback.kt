/*
 * Forwards cart results to ShopViewModel.editCartItems with an EditInfoCallback bound to the same
 * details view model, so the edit outcome lands in that view model's state.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel

// Passes the cart results to ShopViewModel.editCartItems.
class CartResultsCallback(
    private val shopViewModel: ShopViewModel,
    private val detailsViewModel: OrderTranHistDetailsViewModel
) : (List<CartResult>) -> Unit {

    override fun invoke(cartResults: List<CartResult>) {
        // A new EditInfoCallback is created on each call, and the list is passed on unchanged.
        shopViewModel.editCartItems(
            cartResults = cartResults,
            callback = EditInfoCallback(detailsViewModel)
        )
    }
}
