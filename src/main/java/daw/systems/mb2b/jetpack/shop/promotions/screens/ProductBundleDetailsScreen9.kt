/*
 * Handles a chosen cart result. Items without negotiation data are written back under this bundle
 * id, and items with negotiation data go to addNegotiation instead.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class ProductBundleDetailsScreen9(
    private val viewModel: ShopViewModel,
    private val bundleId: Long,
    private val activating: Boolean,
) : (CartResult) -> Unit
{
    override fun invoke(result: CartResult)
    {
        //Negotiation case
        if(result.negotiationData == null) viewModel.editCartItems(
            listOf(CartResult(result.productId, result.amount, result.unit, null, bundleId)),
            listOf(),
            !activating
        )
        else viewModel.addNegotiation(
            result,
            null,
        )
    }
}
