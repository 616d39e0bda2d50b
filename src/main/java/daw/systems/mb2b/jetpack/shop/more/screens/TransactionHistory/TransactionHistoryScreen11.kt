/*
 * Drops pending status selections without touching the applied statusFilters, and sets the
 * isDownloading flag to false.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class TransactionHistoryScreen11(
    private val viewModel: TransactionHistoryViewModelV2
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedStatuses.value = emptyList()
        viewModel.isDownloading.value = false
    }
}
