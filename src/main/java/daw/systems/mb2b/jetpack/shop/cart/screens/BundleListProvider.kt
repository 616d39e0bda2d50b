/*
 * Each invocation reads the state's current value and returns it as a list.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.runtime.State

private class BundleListProvider(private val state: State<*>) : () -> List<*> {
    override fun invoke(): List<*> {
        return state.value as List<*>
    }
}
