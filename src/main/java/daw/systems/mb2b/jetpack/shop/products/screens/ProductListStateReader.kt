/*
 * Exposes a State of a list as a lambda that reads its current value on every call.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.runtime.State

class ProductListStateReader(private val state: State<List<*>>) : () -> List<*> {
    override fun invoke(): List<*> = state.value
}
