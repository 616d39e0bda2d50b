/*
 * Wraps an Int state as a function that returns its current value at each call.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.runtime.State

internal class NegotiatedCountProvider(
    private val state: State<Int>,
) : () -> Int {
    override fun invoke(): Int = state.value
}
