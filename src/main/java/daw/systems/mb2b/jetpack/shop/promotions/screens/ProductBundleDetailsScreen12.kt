/*
 * Builds a callback that writes a list of cart products into the cart under a given bundle id
 * through the shop view model. It then runs the caller's callback once that edit reports
 * completion. An empty list still makes one editCartItems call with an empty list, and a null
 * bundleId is passed through unchanged.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.dummyPrice
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

private class ProductBundleDetailsScreen12(
    private val activating: Boolean,
    private val viewModel: ShopViewModel,
) : (List<CartProducts>, bundleId: Long?, () -> Unit) -> Unit
{
    override fun invoke(
        cartProductsToCheck: List<CartProducts>,
        bundleId: Long?,
        callback: () -> Unit,
    )
    {
        viewModel.editCartItems(
            cartProductsToCheck.map {
                // Product id and quantity are copied, the price field gets dummyPrice, and
                // negotiation data stays null.
                CartResult(
                    it.productId,
                    it.quantity,
                    dummyPrice,
                    null,
                    bundleId
                )
            },
            listOf(),
            !activating
        ) {
            callback()
        }
    }
}
