/*
 * Reads the current expanded flag each time it is called, so callers see later changes.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState

internal class IsExpanded(
    private val expanded: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = expanded.value
}
