package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.State

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

/**
 * Exposes a Compose State of a product bundle as a function returning its value at call time.
 */
private class ProductBundleStateGetter(private val bundleState: State<ProductBundle>) : () -> ProductBundle
{
    override fun invoke() = bundleState.value
}
