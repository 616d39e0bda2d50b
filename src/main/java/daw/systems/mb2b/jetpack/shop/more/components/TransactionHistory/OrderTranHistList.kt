/*
 * Shows orders in a scrolling list with pull-to-refresh. OrderTranHistList passes its arguments
 * straight to OrderTranHistListContent, which links the pull gesture to the caller's refresh flag
 * and callback and draws one OrderTranHistItem per order.
 */
package daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

@Composable
fun OrderTranHistList(
    orderList: List<Order>,
    lazyListState: LazyListState,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit
) = OrderTranHistListContent(orderList, lazyListState, isRefreshing, onRefresh)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderTranHistListContent(
    items: List<Order>,
    lazyListState: LazyListState,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit
) {
    // isRefreshing is read again on each recomposition, so the indicator follows the caller's
    // state. A pull calls onRefresh.
    val pullRefreshState = rememberPullRefreshState(isRefreshing(), { onRefresh() })

    LazyColumn(
        modifier = Modifier.pullRefresh(pullRefreshState),
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 10.dp),
    ) {
        // Each row is keyed by its order number, so numbers must be unique within the list,
        // because LazyColumn rejects duplicate keys.
        items(
            items,
            key = { LazyKey(it.number).compositeKey() }
        ) { OrderTranHistItem(it) }
    }
}
