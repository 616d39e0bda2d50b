/*
 * Builds the body for the transaction history screen as a composable lambda that takes the padding
 * it is given. The tab index picks either the order list or the invoice list. Both lists share one
 * scroll state and one item-click callback, but each has its own open handler. The empty-list
 * notice is laid out in the same column, below the list.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.InvoiceTranHistList
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.OrderTranHistList

// Scaffold content of the transaction history screen: the list of the selected tab,
// with a notice over it when that list is empty.
internal fun TransactionHistoryScreenContent3(
    selectedTab: Int,
    orders: List<Order>,
    listState: LazyListState,
    onItemClick: () -> Boolean,
    onOrderClick: () -> Unit,
    invoices: List<Invoice>,
    onInvoiceClick: () -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(modifier = Modifier.padding(paddingValues)) {
        // Tab 0 means orders, and any other index shows invoices, so the scroll position carries
        // over between tabs.
        if (selectedTab == 0) {
            OrderTranHistList(orders, listState, onItemClick, onOrderClick)
        } else {
            InvoiceTranHistList(invoices, listState, onItemClick, onInvoiceClick)
        }
        // `&&` binds tighter than `||`, so the notice shows only for tab 0 with no orders or tab 1
        // with no invoices. For example, selectedTab = 1 with an empty invoice list gives true.
        if (selectedTab == 0 && orders.isEmpty() || selectedTab == 1 && invoices.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    "Brak pozycji na li\u015bcie",
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
