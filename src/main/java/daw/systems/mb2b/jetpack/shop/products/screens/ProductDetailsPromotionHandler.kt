/*
 * Sends a cart result from the product details screen to the shop view model, along with the
 * promotion currently held in state.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class ProductDetailsPromotionHandler(
    private val shopViewModel: ShopViewModel,
    private val promotionState: State<PromotionShowItem?>
) {
    operator fun invoke(result: CartResult) {
        // The promotion is read when the handler is called, so it reflects the latest state and
        // may be null.
        val promotion = promotionState.value

        // A result without negotiation data edits the cart as a one-item list. A result with
        // negotiation data starts a negotiation instead.
        if (result.negotiationData == null) shopViewModel.editCartItems(listOf(result), promotionItem = promotion)
        else shopViewModel.addNegotiation(result, promotion)
    }
}
