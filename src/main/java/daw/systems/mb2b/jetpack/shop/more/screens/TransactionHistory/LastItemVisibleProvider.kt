/*
 * Reports whether the item five positions before the end of the active tab's data is currently
 * laid out on screen.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class LastItemVisibleProvider(
    private val listState: LazyListState,
    private val viewModel: TransactionHistoryViewModelV2,
    private val orders: State<List<Order>>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return listState.layoutInfo.visibleItemsInfo.any {
            // Visible keys are unwrapped with LazyKey and compared with the target's number as
            // text. With fewer than six items, getOrNull yields null and the target becomes the
            // string "null".
            LazyKey.extractItemKey(it.key) == when {
                // Tab 0 checks orders and any other index checks invoices; for example, 20 orders
                // target index 15.
                viewModel.selectedIndex.value == 0 -> {
                    viewModel.ordersFlow.value.getOrNull(orders.value.lastIndex - 5)?.number.toString()
                }
                else -> {
                    viewModel.invoicesFlow.value.getOrNull(viewModel.invoicesFlow.value.lastIndex - 5)?.number.toString()
                }
            }
        }
    }
}
