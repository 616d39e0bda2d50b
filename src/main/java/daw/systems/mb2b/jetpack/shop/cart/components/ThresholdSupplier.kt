/*
 * Recomputes quantity validation on every call from the current visibility flag, the quantity
 * field text parsed to a double, the units value and the product threshold. It returns whatever
 * validateQuantity yields, with nothing cached between calls.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.utilities.toDoubleValue
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

internal class ThresholdSupplier(
    private val model: CartBottomSheetViewModel,
    private val visible: MutableState<Boolean>,
    private val threshold: State<ProductThreshold?>
) : Function0<Any?> {
    override fun invoke(): Any? {
        val visibleValue = visible.value
        val quantityValue = model.quantityField.value.text.toDoubleValue()
        val unitsValue = model.units.value
        // When no threshold is available, 0.0 is passed instead, so validation still runs.
        val thresholdValue = threshold.value?.threshold ?: 0.0
        return CartBottomSheetViewModel.validateQuantity(
            visibleValue,
            quantityValue,
            unitsValue,
            thresholdValue
        )
    }
}
