/*
 * Keeps the confirm callback, view model and dialog state flag, so that confirmDialog can be run
 * later as a () -> Unit.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

class ConfirmDialogAction
    (
    private val onConfirm: (String) -> Unit,
    private val viewModel: CartBottomSheetViewModel,
    private val dialogState: MutableState<Boolean>
) : () -> Unit
{
    override fun invoke() {
        confirmDialog(onConfirm, viewModel, dialogState)
    }
}
