/*
 * Wraps the view model's invoice download in a reusable no-argument callback object.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class LoadInvoicesAction(private val viewModel: TransactionHistoryViewModelV2) : () -> Unit {
    override fun invoke() {
        viewModel.downloadInvoices()
    }
}
