package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.State

import daw.systems.mb2b.Utilities.db.CartProducts

/**
 * Exposes a Compose State of cart products as a function reading its latest value.
 */
private class ProductsStateGetter(private val productsState: State<List<CartProducts>>) : () -> List<CartProducts>
{
    override fun invoke() = productsState.value
}
