/*
 * Starts the transaction history load by suspending until the view model's initialize call
 * returns.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class TransactionHistoryScreen1(
    private val viewModel: TransactionHistoryViewModelV2
) {
    suspend operator fun invoke() {
        viewModel.initialize()
    }
}
