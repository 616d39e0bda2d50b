/*
 * Like FirstStringProvider, returns a string state's current value on each call.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class SecondStringProvider(private val stringState: MutableState<String>) : () -> String {
    override fun invoke() = stringState.value
}
