/*
 * Shows invoices as a scrollable list that can be pulled down to refresh. The public composable
 * only forwards its arguments to a private one, which binds a pull-refresh state to the list's
 * modifier. The caller owns the scroll position, the refreshing flag and the refresh action.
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
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

@Composable
fun InvoiceTranHistList(
    invoiceList: List<Invoice>,
    lazyListState: LazyListState,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
){
    // The private composable takes the list state first, so these arguments are in a different
    // order from this function's parameters.
    InvoiceTranHistListContent(lazyListState,invoiceList,isRefreshing,onRefresh)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InvoiceTranHistListContent(
    lazyListState: LazyListState,
    invoiceList: List<Invoice>,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
){
    // isRefreshing is called during composition, so the indicator shows its value as of this
    // composition.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing(), onRefresh = { onRefresh() })
    LazyColumn(
        modifier = Modifier.pullRefresh(pullRefreshState),
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 10.dp),
    ){
        // Items are keyed by invoice number, so a row keeps its state when the list reorders.
        // LazyColumn throws on duplicate keys.
        items(items = invoiceList,key = { LazyKey(it.number).compositeKey()}){ invoice ->
            InvoiceTranHistItem(invoice = invoice)
        }
    }

}
