/*
 * Reports a CartResult for one product, with zero, two nulls and the current bundle's id. The
 * bundle is read when the callback runs, not when it is built.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult

class ProductBundleResultCallback(
    private val onResult: (cartResult: CartResult) -> Unit,
    private val product: CartProducts,
    private val bundleProvider: () -> ProductBundle
) : () -> Unit {
    override fun invoke() {
        onResult(CartResult(product.productId, 0.0, null, null, bundleProvider().bundle.id))
    }
}
