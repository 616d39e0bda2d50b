/*
 * Applies incoming cart events to the selected promotion's products, so that each product's
 * in-cart flag follows the cart's latest state.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel
import kotlinx.coroutines.flow.update

internal class CartEventCollector(
    private val viewModel: PromotionsViewModel,
) : suspend (CartEvent) -> Unit {
    override suspend fun invoke(cartEvent: CartEvent) {
        // A null selection stays null. Otherwise the map keys are kept and only the product lists
        // are rebuilt.
        viewModel.selectedPromotion.update { promotions ->
            promotions?.mapValues { (_, products) ->
                products.map { p ->
                    val event = cartEvent.events.findLast { e -> e.productId == p.productId }
                    if (event != null) p.copy(alreadyInCart = event.isInCart) else p
                }
            }
        }
    }
}
