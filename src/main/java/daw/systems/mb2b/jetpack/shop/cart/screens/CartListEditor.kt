package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

// Lambda synchronizująca listę w ViewModelu
class CartListEditor(
    private val shopViewModel: ShopViewModel) : (List<CartResult>) -> Unit {
    override fun invoke(updatedList: List<CartResult>) {
        // Passes the whole list through unchanged, with reload set to false.
        shopViewModel.editCartItems(updatedList, reload = false)
    }
}
