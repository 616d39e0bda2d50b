/*
 * Stores the product id in the shared selection before setting the visibility flag, so the id is
 * already set when visible turns true.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState
import daw.systems.mb2b.Utilities.db.CartProducts

class CartProductSelected(
    private val products: CartProducts,
    private val selectedProductId: MutableState<Int?>,
    private val visible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        selectedProductId.value = products.productId
        visible.value = true
    }
}
