/*
 * Forwards a cart event to the bundles view model with a follow-up that has the shop view model
 * send the cart, passing false.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel

internal class ProductBundleDetailsScreen3(
    private val bundlesViewModel: ProductBundlesViewModel,
    private val shopViewModel: ShopViewModel,
)
{
    /**
     * Being suspend, this can only be called from a coroutine.
     */
    suspend operator fun invoke(event: CartEvent) = bundlesViewModel.cartUpdated(event) {
        shopViewModel.sendCart(false)
    }
}
