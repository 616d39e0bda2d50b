/*
 * Hides the view behind the given flag by setting it false; repeated calls change nothing.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class DismissDialogAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
