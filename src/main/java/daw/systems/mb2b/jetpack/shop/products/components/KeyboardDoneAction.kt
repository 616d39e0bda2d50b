/*
 * Keyboard Done action that drops focus through the shared focus manager.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class KeyboardDoneAction(private val focusManager: FocusManager) :
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(param1: KeyboardActionScope) {
        // With force set to false, a node that has captured focus keeps it.
        focusManager.clearFocus(false)
    }
}
