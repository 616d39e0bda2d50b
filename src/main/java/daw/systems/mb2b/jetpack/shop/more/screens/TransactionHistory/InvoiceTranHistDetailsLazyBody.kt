/*
 * Builds the body of an invoice's transaction-history details screen as a lambda that takes the
 * scaffold padding and lays out one scrolling list. The rows come in a fixed order: invoice
 * details, a toggle header for orders, the orders, a header for positions, the positions, and a
 * closing row. Two MutableState flags drive the sections. expandedState shows or hides the orders
 * and selectedState the positions, each passed to SectionAnimatedVisibility with the row's index
 * and the section size. The shared listState both scrolls the list and is read by rows to learn
 * which items are currently laid out on screen.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.jetpack.core.components.SectionAnimatedVisibility
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.OrderPositionItemDropDownList

/**
 * Returns a lambda instead of drawing at once, so the caller supplies paddingValues when it
 * composes. Because ordersState and positionsState are read while the list is built, new values
 * for either rebuild the rows.
 */
internal fun InvoiceTranHistDetailsLazyBody(
    listState: LazyListState,
    ordersState: MutableState<List<Order>>,
    positionsState: MutableState<List<OrderPosition>>,
    details: List<OrderAttribute>,
    invoice: Invoice,
    expandedState: MutableState<Boolean>,
    ItemDropdownBoxZIndex: Int,
    selectedState: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier.padding(paddingValues),
        state = listState,
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 96.dp)
    ) {
        item {
            InvoiceDetailsItem(
                items = details,
                invoice = invoice
            )(this)
        }//invoice details end

        item {
            OrdersHeaderItem(
                state = expandedState
            )(this)
        }//expand toggle end

        val orders = ordersState.value
        // Keyed by order id through LazyKey, which OrderVisibleItem decodes to check visibility.
        itemsIndexed(
            items = orders,
            key = OrderKeySelector
        ) { idx, order ->
            SectionAnimatedVisibility(
                expandedState.value,
                idx,
                ordersState.value.size
            ) { OrderVisibleItem(order = order, listState = listState)(this) }
        }//orders list end

        // Built outside the item, where the LazyItemScope form of the same name does not apply.
        val positionsHeader = PositionsHeaderItem(
            state = selectedState
        )
        item {
            positionsHeader(this)
        }//selected position expand

        val positions = positionsState.value
        // Lazy list keys must be unique, so two positions with the same articleId would clash. The
        // visibility check below compares decoded keys against this same string form.
        itemsIndexed(
            items = positions,
            key = { _, position -> position.articleId.toString() }
        ) { idx, position ->
            SectionAnimatedVisibility(
                selectedState.value,
                idx,
                positionsState.value.size
            ) {
                // true once the animation has settled and the position's row is on screen
                OrderPositionItemDropDownList(item = position) {
                    transition.currentState == transition.targetState &&
                        listState.layoutInfo.visibleItemsInfo.any { ii ->
                            LazyKey.extractItemKey(ii.key) == position.articleId.toString()
                        }
                }
            }
        }
        // The closing row comes after every position. The 96dp bottom content padding leaves room
        // beneath it when scrolled to the end.
        item(content = invoiceTranHistDetailsLambda)
    }
}
