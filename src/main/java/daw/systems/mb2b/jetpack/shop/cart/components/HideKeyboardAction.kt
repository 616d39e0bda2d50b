/*
 * Hides the software keyboard when a keyboard action fires; it does nothing when no keyboard
 * controller was supplied.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
