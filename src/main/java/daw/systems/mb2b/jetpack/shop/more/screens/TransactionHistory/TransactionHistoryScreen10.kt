/*
 * Applies the pending status choices as the active filter and reloads orders. Each pending status
 * is copied into statusFilters with its own fresh active state, so later taps on pending items
 * leave the applied filter alone. Pending selections are then cleared, a count label is set, and
 * the order list is emptied before fetching again.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.mutableStateOf
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class TransactionHistoryScreen10(
    private val viewModel: TransactionHistoryViewModelV2
) : () -> Unit {
    override fun invoke() {
        // Copy the selected statuses into the active filters
        viewModel.statusFilters.value = emptyList()

        viewModel.selectedStatuses.value.forEach {
            // Each pass assigns a new list, so statusFilters holds one entry per pending status,
            // in the same order.
            viewModel.statusFilters.value = (viewModel.statusFilters.value + ActiveStatus(it.id, it.name, mutableStateOf(it.active.value)))
        }
        // Clear pending selections
        viewModel.selectedStatuses.value = emptyList()
        // Update selected count label
        val activeCount = viewModel.statusFilters.value.count { it.active.value }
        // With three statuses and two active the label is "2"; with none active it becomes null,
        // not "0".
        viewModel.selectedTransaction.value = if (activeCount > 0) activeCount.toString() else null
        // Reload orders with new filter
        viewModel.orders.value.clear()
        // Orders are cleared first, so the download starts from an empty list under the new
        // filter.
        viewModel.downloadMoreOrders()
        viewModel.isDownloading.value = false
    }
}
