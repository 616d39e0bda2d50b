/*
 * Sets the shared visibility state to true on each call. ProductDetailsHideVisible does the
 * reverse.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.MutableState

internal class ProductDetailsShowVisible(private val visibleState: MutableState<Boolean>) {
    operator fun invoke() { visibleState.value = true }
}
