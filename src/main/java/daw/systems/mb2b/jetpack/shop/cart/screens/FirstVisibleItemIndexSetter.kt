/*
 * Writes each received integer into CartViewModel.scrollIndex, overwriting the previous value.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartViewModel

class FirstVisibleItemIndexSetter(private val model: CartViewModel) : (Int) -> Unit {
    override fun invoke(value: Int) {
        model.scrollIndex = value
    }
}
