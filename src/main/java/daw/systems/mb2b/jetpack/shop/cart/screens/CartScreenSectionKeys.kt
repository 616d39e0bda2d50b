/*
 * Maps each index to a lazy-list key by passing the index and the bundle at it to
 * CartScreenProductKey.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle

internal class CartScreenSectionKeys(
    private val items: List<ProductBundle>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = CartScreenProductKey(index, items[index])
}
