/*
 * Gives each product position a content type by passing the product at that index to
 * DefaultItemKey, so every in-range index yields null.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class ItemContentType(
    private val items: List<Product>
) : (Int) -> Any? {
    private val keySelector = DefaultItemKey
    override fun invoke(p1: Int): Any? {
        return keySelector.invoke(items[p1])
    }
}
