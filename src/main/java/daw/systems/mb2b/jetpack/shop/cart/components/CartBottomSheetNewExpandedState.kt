/*
 * A () -> Boolean that reads the wrapped state's current value on each call.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.runtime.MutableState

class CartBottomSheetNewExpandedState(private val state: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.value
    }
}
