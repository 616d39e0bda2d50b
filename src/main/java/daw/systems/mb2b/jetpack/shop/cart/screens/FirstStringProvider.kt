/*
 * Returns a string state's current value on each call, not a copy taken at construction.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.MutableState

class FirstStringProvider(private val stringState: MutableState<String>) : () -> String {
    override fun invoke(): String {
        return stringState.value
    }
}
