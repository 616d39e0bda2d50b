/*
 * Turns a plain callback into a keyboard action handler and ignores the KeyboardActionScope it
 * receives.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.text.KeyboardActionScope

class UnitKeyboardActionOnDone(private val onDone: () -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onDone()
    }
}
