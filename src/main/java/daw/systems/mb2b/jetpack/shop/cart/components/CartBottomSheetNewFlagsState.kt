/*
 * Supplies the view model's flagsState holder itself, not a copy of its value, so writes through
 * it reach the view model.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetNewFlagsState(private val viewModel: CartBottomSheetViewModel) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return viewModel.flagsState
    }
}
