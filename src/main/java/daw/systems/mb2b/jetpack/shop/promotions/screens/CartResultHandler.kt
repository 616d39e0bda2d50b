/*
 * Sends a cart result to the shop view model, together with the selected promotion item, which may
 * be null.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class CartResultHandler(
    private val shopViewModel: ShopViewModel,
) : (CartResult, PromotionShowItem?) -> Unit {
    override fun invoke(result: CartResult, selected: PromotionShowItem?) {
        // Results without negotiation data are plain cart edits, wrapped in a one-item list.
        // Results with negotiation data go to the negotiation path instead.
        if (result.negotiationData == null) {
            shopViewModel.editCartItems(listOf(result), promotionItem = selected)
        } else {
            shopViewModel.addNegotiation(result, selected)
        }
    }
}
