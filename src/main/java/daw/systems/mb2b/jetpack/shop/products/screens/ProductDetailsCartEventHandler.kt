/*
 * Updates the details view model's in-cart flag from a batch of cart events.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartEvent
import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductDetailsViewModel

internal class ProductDetailsCartEventHandler(private val viewModel: ProductDetailsViewModel) {
    operator fun invoke(event: CartEvent) {
        // Only the last event for the product currently shown counts, so later events override
        // earlier ones. If no event matches, inCart keeps its value.
        event.events
            .lastOrNull { it.productId == viewModel.productDetail.value.productId }
            ?.let { cartEvent -> viewModel.inCart.value = cartEvent.isInCart }
    }
}
