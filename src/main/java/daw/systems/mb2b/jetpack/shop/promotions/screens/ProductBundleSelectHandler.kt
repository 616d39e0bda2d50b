/*
 * Sends one product to onConfirm to flip its bundle membership. A product with no bundle gets the
 * current bundle's id, and a product with any bundle id gets -1. The callback passes through
 * unchanged.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

class ProductBundleSelectHandler(
    private val product: CartProducts,
    private val onConfirm: (products: List<CartProducts>, productBundleId: Long?, callback: () -> Unit) -> Unit,
    private val bundleProvider: () -> ProductBundle
) : (() -> Unit) -> Unit {
    override fun invoke(callback: () -> Unit) {
        onConfirm(listOf(product), if (product.productBundleId == null) bundleProvider().bundle.id else -1, callback)
    }
}
