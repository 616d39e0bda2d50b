/*
 * Dismisses the brochure prompt by clearing the view model's brochure flag, then runs the confirm
 * action the view model currently holds.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.PromotionsViewModel

internal class BrochureDismissHandler(
    private val viewModel: PromotionsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isBrochureAvailable.value = false
        // The action is read when the dismissal happens, so the most recently stored action is the
        // one that runs.
        viewModel.confirmAction.value.invoke()
    }
}
