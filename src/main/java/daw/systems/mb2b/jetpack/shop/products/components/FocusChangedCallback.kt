/*
 * Focus-change listener that calls the callback only when the new state is focused; losing focus
 * is ignored.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.ui.focus.FocusState

internal class FocusChangedCallback(private val onFocused: () -> Unit) : Function1<FocusState, Unit> {
    override fun invoke(param1: FocusState) {
        if (param1.isFocused) {
            onFocused()
        }
    }
}
