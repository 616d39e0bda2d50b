/*
 * A () -> Unit confirm action: when canConfirm returns true it runs onConfirm, then hideDialog;
 * otherwise nothing happens.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

class CartBottomSheetNewConfirm(private val canConfirm: () -> Boolean, private val onConfirm: () -> Unit, private val scope: CoroutineScope, private val sheetState: SheetState) : () -> Unit {
    override fun invoke() {
        if (canConfirm()) {
            onConfirm()
            hideDialog(sheetState, scope)
        }
    }
}
