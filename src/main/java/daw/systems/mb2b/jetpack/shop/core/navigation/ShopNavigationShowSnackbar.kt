/*
 * Forwards each message to the view model's showSnackbar, as a (String) -> Unit bound to that view
 * model.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class ShopNavigationShowSnackbar(
    private val viewModel: ShopViewModel,
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.showSnackbar(message)
    }
}
