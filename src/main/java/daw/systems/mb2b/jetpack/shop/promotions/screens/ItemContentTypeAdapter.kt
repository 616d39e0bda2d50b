/*
 * Content-type lookup for the list. Every index gives null, and an index outside items throws.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.CartProducts

class ItemContentTypeAdapter(private val items: List<CartProducts>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
