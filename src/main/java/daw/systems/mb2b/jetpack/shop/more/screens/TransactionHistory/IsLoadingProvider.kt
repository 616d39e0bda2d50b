/*
 * Reads the view model's loading flag on each call, so callers see its current value rather than a
 * snapshot.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class IsLoadingProvider(private val viewModel: TransactionHistoryViewModelV2) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isLoading.value
    }
}
