package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class ShopNavigationSendCart(
    private val viewModel: ShopViewModel,
) : () -> Unit {
    override fun invoke() {
        // Sending from navigation always forces it, with the progress dialog.
        viewModel.sendCart(force = true)
    }
}
