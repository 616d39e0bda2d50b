/*
 * Key provider for a lazy list: maps each index to the bundle key of the item at that index.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

internal class CartScreenBundleKeys(
    private val items: List<ProductBundle>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = CartScreenBundleKey(index, items[index])
}
