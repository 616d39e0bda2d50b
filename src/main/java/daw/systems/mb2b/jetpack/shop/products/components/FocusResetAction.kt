/*
 * Moves focus back onto the node attached to focusRequester.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

private class FocusResetAction(
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared from its current holder before the requester takes it.
        focusManager.clearFocus()
        focusRequester.requestFocus()
    }
}
