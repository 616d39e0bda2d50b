/*
 * Prepares status filters before a download. It builds them from the order statuses when none
 * exist yet, copies them into the selected statuses, and then sets the downloading flag.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.mutableStateOf

import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class InitializeStatusFilters(private val viewModel: TransactionHistoryViewModelV2) : () -> Unit {
    override fun invoke() {
        val filters = viewModel.statusFilters
        val orderStatuses = viewModel.orderStatuses

        // Seeding happens only when the list is empty, so existing filters and their active flags
        // are kept.
        if (filters.value.isEmpty()) {
            // Each seeded filter starts out inactive.
            orderStatuses.value.forEach { order ->
                filters.value =
                    filters.value + ActiveStatus(
                        id = order.id,
                        active = mutableStateOf(false),
                        name = order.name
                    )
            }
        }

        // Selections are cleared and then rebuilt as copies with their own MutableState, so
        // changing a selection leaves the filter's flag untouched.
        viewModel.selectedStatuses.value = emptyList()
        filters.value.forEach { filter ->
            val newFilter = ActiveStatus(
                id = filter.id,
                active = mutableStateOf(filter.active.value),
                name = filter.name
            )
            viewModel.selectedStatuses.value = viewModel.selectedStatuses.value + newFilter
        }
        viewModel.isDownloading.value = true
    }
}
