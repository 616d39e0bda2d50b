/*
 * Sets the shared visibility state to false on each call. ProductDetailsShowVisible does the
 * reverse.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.MutableState

internal class ProductDetailsHideVisible(private val visibleState: MutableState<Boolean>) {
    operator fun invoke() { visibleState.value = false }
}
