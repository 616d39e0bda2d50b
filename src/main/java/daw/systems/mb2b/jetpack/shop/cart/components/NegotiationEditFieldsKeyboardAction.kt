/*
 * A keyboard action handler that ignores the action scope it receives and asks the focus manager
 * to move focus one step down.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class NegotiationEditFieldsKeyboardAction(
    private val focusManager: FocusManager,
) {
    operator fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
