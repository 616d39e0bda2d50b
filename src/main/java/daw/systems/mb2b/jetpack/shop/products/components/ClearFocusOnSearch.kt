/*
 * Keyboard action handler that, when triggered from a text field's keyboard action scope, clears
 * focus from whatever element currently holds it.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnSearch(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
