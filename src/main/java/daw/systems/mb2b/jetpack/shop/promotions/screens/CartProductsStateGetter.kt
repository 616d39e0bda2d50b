/*
 * Wraps a Compose State of cart results as a function whose calls read its current value.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.State

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult

private class CartProductsStateGetter(private val cartProductsState: State<List<CartResult>>) : () -> List<CartResult>
{
    override fun invoke() = cartProductsState.value
}
