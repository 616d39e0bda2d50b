/*
 * Reads the flag's current value at call time and returns it as a Boolean, though the type is
 * declared Any.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

internal class VisibleFlagGetter(private val state: MutableState<Boolean>) : Function0<Any> {
    override fun invoke(): Boolean = state.value
}
