/*
 * Always returns the very MutableState it was built with, so all callers share one selection flag.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

internal class SelectedStateProvider(private val state: MutableState<Boolean>) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = state
}
