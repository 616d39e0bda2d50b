/*
 * Key lookup for the list that pairs each index with its cart product in a ProductBundleItemKey.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.CartProducts

class ItemKeyAdapter(private val items: List<CartProducts>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return ProductBundleItemKey(index, items[index])
    }
}
