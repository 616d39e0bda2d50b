/*
 * Handles a keyboard action by moving focus downward through the focus manager; the scope it
 * receives is not read.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class NegotiationEditFieldsKeyboardAction2(
    private val focusManager: FocusManager,
) {
    operator fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
