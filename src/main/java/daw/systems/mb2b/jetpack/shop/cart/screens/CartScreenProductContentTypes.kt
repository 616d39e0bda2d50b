package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.CartProducts

internal class CartScreenProductContentTypes(
    private val items: List<CartProducts>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index is still checked against the list; items have no content type
        items[index]
        // Null puts every product row in one shared content type.
        return null
    }
}
