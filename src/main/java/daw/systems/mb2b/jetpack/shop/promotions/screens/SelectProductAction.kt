/*
 * Click handler that writes the product's id into the shared int state and then sets the selected
 * flag to true. It makes the same writes as ConfirmSelectionAction.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class SelectProductAction(
    private val product: Product,
    private val quantityState: MutableIntState,
    private val selectedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        quantityState.intValue = product.productId
        selectedState.value = true
    }
}
