/*
 * Saves the given keyboard controller into shared state, so that code reading that nullable state
 * can later hide the keyboard.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

private class CartBottomSheetNewKeyboardController(private val state: MutableState<SoftwareKeyboardController?>) : (SoftwareKeyboardController) -> Unit {
    override fun invoke(controller: SoftwareKeyboardController) {
        state.value = controller
    }
}
