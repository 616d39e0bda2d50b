/*
 * Adapts isFormValid to a () -> Boolean, like FormValidCheck, holding the quantity, unit and price
 * states plus the view model.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class FormValidCheckAgain(
    private val quantityState: State<TextFieldValue>,
    private val viewModel: CartBottomSheetViewModel,
    private val unitState: MutableState<Units>,
    private val priceState: State<String>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The result comes straight from isFormValid, and the stored state objects are passed to
        // it on each call.
        return isFormValid(quantityState, viewModel, unitState, priceState)
    }
}
