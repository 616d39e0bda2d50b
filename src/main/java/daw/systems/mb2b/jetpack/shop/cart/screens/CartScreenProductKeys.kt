/*
 * Maps each index to a lazy-list key by passing the index and the product at it to
 * CartScreenItemKey.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.CartProducts

internal class CartScreenProductKeys(
    private val items: List<CartProducts>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = CartScreenItemKey(index, items[index])
}
