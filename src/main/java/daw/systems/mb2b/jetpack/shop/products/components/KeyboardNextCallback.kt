/*
 * Keyboard action that clears focus on the default, non-forced terms; its argument is ignored.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.ui.focus.FocusManager

internal class KeyboardNextCallback(private val focusManager: FocusManager) : Function1<Any, Unit> {
    override fun invoke(param1: Any) {
        focusManager.clearFocus()
    }
}
