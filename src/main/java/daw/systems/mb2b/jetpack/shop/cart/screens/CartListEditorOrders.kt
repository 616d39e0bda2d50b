/*
 * Passes a list of any element type to ShopViewModel.editCartItems with refreshCart and
 * showSnackbar both false.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

class OrdersListEditor(
    private val shopViewModel: ShopViewModel) : (List<*>) -> Unit {
    override fun invoke(updatedList: List<*>) {
        shopViewModel.editCartItems(updatedList, refreshCart = false, showSnackbar = false)
    }
}
