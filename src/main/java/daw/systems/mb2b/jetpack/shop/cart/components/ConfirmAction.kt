/*
 * Confirm handler that does nothing when isValid returns false; when it returns true, it calls
 * onConfirm and then passes the scope, visibility flag, hide callback and result flag to
 * hideDialog.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ConfirmAction(
    private val isValid: () -> Boolean,
    private val onConfirm: () -> Unit,
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>,
    private val onHide: () -> Unit,
    private val result: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isValid()) {
            onConfirm()
            hideDialog(scope, visible, onHide, result)
        }
    }
}
