/*
 * Reads the expanded flag on each call, so callers get its latest value.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class ExpandedValue(
    private val expanded: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = expanded.value
}
