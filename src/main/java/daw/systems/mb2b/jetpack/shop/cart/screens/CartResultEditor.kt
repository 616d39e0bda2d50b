/*
 * Wraps one edited CartResult in a single-element list and passes it to
 * ShopViewModel.editCartItems with reload false, like CartListEditor does.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

// Lambda do aktualizacji pojedynczej edytowanej pozycji
class CartResultEditor(private val shopViewModel: ShopViewModel) : (CartResult) -> Unit {
    override fun invoke(result: CartResult) {
        shopViewModel.editCartItems(listOf(result), reload = false)
    }
}
