/*
 * Starts loading product details by passing the selected id, which may be null, and the quantity
 * captured at construction to initializeProductDetails.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import daw.systems.mb2b.jetpack.shop.products.viewmodels.ProductDetailsViewModel

internal class ProductDetailsScreenInitEffect(
    private val viewModel: ProductDetailsViewModel,
    private val quantity: Int,
    private val selectedId: Int?
) {
    operator fun invoke() { viewModel.initializeProductDetails(selectedId, quantity) }
}
