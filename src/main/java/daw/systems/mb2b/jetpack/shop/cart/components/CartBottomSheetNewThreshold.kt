/*
 * A Boolean check that reads the current expanded flag, the typed quantity, the selected units and
 * the threshold at call time, then leaves the decision to viewModel.validateQuantity.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import daw.systems.mb2b.Utilities.db.ProductThreshold
import daw.systems.mb2b.jetpack.core.utilities.toDoubleOrZero
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetNewThreshold(private val viewModel: CartBottomSheetViewModel, private val expandedState: MutableState<Boolean>, private val thresholdState: State<ProductThreshold?>) : () -> Boolean {
    override fun invoke(): Boolean {
        val isExpanded = expandedState.value
        val quantity = viewModel.quantityState.value.annotatedString.text.toDoubleOrZero()
        val units = viewModel.unitsState.value
        // When the threshold state holds null, or its threshold is null, 0.0 is passed instead.
        val threshold = thresholdState.value?.threshold ?: 0.0
        return viewModel.validateQuantity(isExpanded, quantity, units, threshold)
    }
}
