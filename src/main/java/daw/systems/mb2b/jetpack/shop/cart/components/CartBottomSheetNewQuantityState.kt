/*
 * Returns the view model's quantityState holder, so text edits written through it land in the view
 * model's field.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetNewQuantityState(private val viewModel: CartBottomSheetViewModel) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return viewModel.quantityState
    }
}
