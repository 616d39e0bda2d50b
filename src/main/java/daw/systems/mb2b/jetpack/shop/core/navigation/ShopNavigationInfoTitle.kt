/*
 * Exposes the title of one ShopViewModel's infoDialogState as a parameterless string supplier
 * bound to that view model.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class ShopNavigationInfoTitle(
    private val viewModel: ShopViewModel,
) : () -> String {
    /**
     * Reads the title at each call.
     */
    override fun invoke(): String = viewModel.infoDialogState.title.value
}
