/*
 * Stores whatever keyboard controller it receives in the shared state, including null, so later
 * readers of that state see the latest controller.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardControllerCallback(
    private val state: MutableState<SoftwareKeyboardController?>
) : Function1<SoftwareKeyboardController?, Unit> {
    override fun invoke(controller: SoftwareKeyboardController?) {
        state.value = controller
    }
}
