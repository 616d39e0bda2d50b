/*
 * Supplies viewModel.unitsState, whose value may be null until units are chosen, as the same
 * shared holder on each call.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class CartBottomSheetNewUnitsState(private val viewModel: CartBottomSheetViewModel) : () -> MutableState<Units?> {
    override fun invoke(): MutableState<Units?> {
        return viewModel.unitsState
    }
}
