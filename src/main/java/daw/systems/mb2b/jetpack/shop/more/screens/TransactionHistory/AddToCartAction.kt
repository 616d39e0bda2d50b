/*
 * Copies every OrderPosition of the shown order into the cart. Each position becomes a CartResult,
 * which CartResultsCallback passes to ShopViewModel.editCartItems. That call gets an
 * EditInfoCallback, which later records the outcome and clears detailsVisible.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.jetpack.core.utilities.sampleUnits
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel

/**
 * Adds to cart all ordered products.
 *
 * @see ShopViewModel.editCartItems
 */
class AddToCartAction(
    private val shopViewModel: ShopViewModel,
    private val detailsViewModel: OrderTranHistDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        val callback = CartResultsCallback(shopViewModel, detailsViewModel)
        detailsViewModel.detailsVisible.value = true
        // Entries that are not OrderPosition are skipped. The unit is sampleUnits with only its
        // name replaced by the position's unit.
        val positions = detailsViewModel.positions.value.filterIsInstance<OrderPosition>().map {
            CartResult(
                it.articleId,
                it.quantity,
                sampleUnits.copy(name = it.articleUnit)
            )
        }
        callback(positions)
        // The positions are hidden once the request has been handed over, whatever its outcome.
        detailsViewModel.positionsVisible.value = false
    }
}
