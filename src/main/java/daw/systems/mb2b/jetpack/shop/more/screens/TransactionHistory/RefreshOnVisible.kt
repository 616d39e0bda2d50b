/*
 * Requests the next page for the active tab, orders for tab 0 and invoices otherwise, only while
 * the given enabled state is true.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.State

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

fun refreshOnVisible(
    enabled: State<Boolean>,
    viewModel: TransactionHistoryViewModelV2
) {
    if (enabled.value) {
        if (viewModel.selectedIndex.value == 0) {
            viewModel.downloadMoreOrders()
        } else {
            viewModel.downloadMoreInvoices()
        }
    }
}
