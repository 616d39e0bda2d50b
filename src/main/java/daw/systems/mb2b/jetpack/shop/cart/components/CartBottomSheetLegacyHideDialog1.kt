/*
 * Hides the keyboard if a controller was stored, marks the sheet invisible, then suspends 300 ms
 * before calling onHidden.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay

private class CartBottomSheetLegacyHideDialog1(private val visibleState: MutableState<Boolean>, private val onHidden: () -> Unit, private val keyboardControllerState: MutableState<SoftwareKeyboardController?>) {
    suspend operator fun invoke() {
        keyboardControllerState.value?.hide()
        visibleState.value = false
        // delay can be cancelled, so cancelling the caller's scope here skips onHidden.
        delay(300)
        onHidden()
    }
}
