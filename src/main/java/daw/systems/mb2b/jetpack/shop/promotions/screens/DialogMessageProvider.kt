/*
 * Supplies the view model's dialog message as it stands at each call, not as it was when the
 * provider was created.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel

internal class DialogMessageProvider(
    private val viewModel: PromotionsViewModel,
) : () -> String {
    override fun invoke(): String = viewModel.dialogMessage.value
}
