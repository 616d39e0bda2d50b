/*
 * Handles a tap on a product row based on whether it is already selected. An unselected product
 * has its id stored and the selected flag raised, while a selected one goes to onProductClick.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.CartProducts

class ProductSelectionToggle(
    private val product: CartProducts,
    private val onProductClick: (CartProducts) -> Unit,
    private val selectedProductId: MutableIntState,
    private val selected: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (!isSelected) {
            selectedProductId.intValue = product.productId
            selected.value = true
        } else
            onProductClick(product)
    }
}
