/*
 * Flips the shared expanded flag that ExpandedValue reads; each call inverts the current value.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class ToggleExpanded(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
