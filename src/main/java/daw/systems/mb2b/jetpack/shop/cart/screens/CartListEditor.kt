package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

// Lambda synchronizująca listę w ViewModelu
class CartListEditor(
    private val shopViewModel: ShopViewModel) : (List<*>) -> Unit {
    override fun invoke(updatedList: List<*>) {
        // Passes the whole list through unchanged, with refreshCart set to false.
        shopViewModel.editCartItems(updatedList, refreshCart = false)
    }
}
