/*
 * Hides one dialog flag and then turns on another, in that order, so closing a dialog can lead
 * into the next.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class DialogDismissAction(private val showDialogState: MutableState<Boolean>, private val otherState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogState.value = false
        otherState.value = true
    }
}
