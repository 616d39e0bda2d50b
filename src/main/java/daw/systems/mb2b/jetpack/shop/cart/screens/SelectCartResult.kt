/*
 * Reports a cart product selection as a CartResult holding the product id, 0.0 and two nulls.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult

class SelectCartResult(
    private val onSelect: (CartResult) -> Unit,
    private val products: CartProducts
) : () -> Unit {
    override fun invoke() {
        val result = CartResult(products.productId, 0.0, null, null)
        onSelect(result)
    }
}
