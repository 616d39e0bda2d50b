/*
 * Hide callback that, each time it runs, hands its stored scope, visibility flag, hide callback
 * and result flag unchanged to hideDialog.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class HideDialogAction(
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>,
    private val onHide: () -> Unit,
    private val result: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        hideDialog(scope, visible, onHide, result)
    }
}
