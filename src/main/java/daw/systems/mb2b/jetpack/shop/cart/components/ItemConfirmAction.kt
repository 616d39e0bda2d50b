/*
 * Same guard as ConfirmAction: a false isValid result does nothing, while a true one calls
 * onConfirm first and then hideDialog with the stored scope, visibility flag, hide callback and
 * result flag.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ItemConfirmAction(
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
