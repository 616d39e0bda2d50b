/*
 * Exposes the text of one ShopViewModel's infoDialogState as a parameterless string supplier bound
 * to that view model.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel

internal class ShopNavigationInfoMessage(
    private val viewModel: ShopViewModel,
) : () -> String {
    /**
     * Reads the message at each call.
     */
    override fun invoke(): String = viewModel.infoDialogState.text.value
}
