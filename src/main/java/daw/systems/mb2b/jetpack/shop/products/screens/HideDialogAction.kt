/*
 * Callable that sets a shared Boolean MutableState to false on every call.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.MutableState

class HideDialogAction(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
