/*
 * Hides the order positions list by clearing positionsVisible on the details view model; no other
 * flag is touched.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel

// Sets the positions visibility flag to false.
class ClosePositions(
    private val viewModel: OrderTranHistDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.positionsVisible.value = false
    }
}
