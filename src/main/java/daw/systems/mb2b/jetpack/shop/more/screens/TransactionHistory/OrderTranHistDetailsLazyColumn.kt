/*
 * Builds an order's transaction-history detail screen as one scrolling list: the order's attribute
 * rows first, then an invoice section and a positions section, each under its own header, then a
 * closing item. Invoice rows show or hide with expandedState and position rows with selectedState;
 * the caller owns both states, and each header receives its section's state. Invoices and
 * positions are keyed by InvoiceKeyFunction and OrderPositionKeyFunction, so rows keep their
 * identity when the lists change.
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

@Composable
fun OrderTranHistDetailsLazyColumn(
    paddingValues: PaddingValues,
    listState: LazyListState,
    invoices: List<Invoice>,
    positions: List<OrderPosition>,
    orders: List<OrderAttribute>,
    order: Order,
    expandedState: MutableState<Boolean>,
    index: Int,
    selectedState: MutableState<Boolean>
) {
    LazyColumn(
        modifier = Modifier.padding(paddingValues),
        state = listState,
        contentPadding = PaddingValues(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 96.dp),
        content = {
            /** Bestellbeschreibung */
            item {
                OrderDetailsRowsItem(attributes = orders, order = order)
            }

            /** Bestellungsabschnitt */
            item {
                InvoicesHeaderItem(state = expandedState)
            }

            itemsIndexed(invoices, key = InvoiceKeyFunction)
            { index, invoice ->

                SectionAnimatedVisibility(expandedState.value, index, invoices.size) {
                    // The list state is passed on so the invoice content can read the list's
                    // scroll and layout.
                    InvoiceItemAnimatedContent(invoice, listState)
                }
            }
            item {
                PositionsHeaderItem(state = selectedState)
            }
            itemsIndexed(positions, key = OrderPositionKeyFunction)
            { index, position ->
                SectionAnimatedVisibility(selectedState.value, index, positions.size) {
                    // The visibility check compares the extracted item key, as a string, with the
                    // position's articleId, so it only matches if the position row's key carries
                    // that articleId.
                    OrderPositionItemDropDownList(item = position,
                        // true once the visibility transition has settled and the position's row is on screen
                        isFullyVisible = {
                            (transition.currentState == transition.targetState
                              && listState.layoutInfo
                                .visibleItemsInfo.any { LazyKey.extractItemKey(it.key) == position.articleId.toString() })
                        })
                }
            }
            item(content = orderTranHistDetailsLambda)
        })
}
