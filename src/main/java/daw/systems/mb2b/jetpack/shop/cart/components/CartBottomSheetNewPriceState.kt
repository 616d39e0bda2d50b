/*
 * Exposes viewModel.priceState as a supplier, returning the same mutable Double holder on every
 * call.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetNewPriceState(private val viewModel: CartBottomSheetViewModel) : () -> MutableState<Double> {
    override fun invoke(): MutableState<Double> {
        return viewModel.priceState
    }
}
