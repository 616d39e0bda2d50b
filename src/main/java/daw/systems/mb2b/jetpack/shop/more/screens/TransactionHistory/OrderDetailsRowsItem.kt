/*
 * Lays out an order's details as label/value rows, each split into two equal-weight halves. A
 * blank status means the order is not filled in yet. In that case the creator, totals and item
 * count show "....", and the attribute rows are left out. The status and the two dates are always
 * shown as they are.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
fun LazyItemScope.OrderDetailsRowsItem(attributes: List<OrderAttribute>, order: Order) {
    // Vertical padding frames the whole block, and each row adds 10 dp below itself.
    Column(modifier = Modifier.padding(top = 15.dp, bottom = 15.dp)) {
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Status", modifier = Modifier.weight(0.5f))
            CustomBoldText(text = order.status, modifier = Modifier.weight(0.5f))
        }
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Twórca", modifier = Modifier.weight(0.5f))
            // The creator falls back in two steps: a blank status gives "....", and otherwise a
            // blank ph gives "Klient". For example, status "X" with ph "" shows "Klient".
            CustomBoldText(text = if (order.status.isNullOrBlank()) "...." else if (order.ph.isNullOrBlank()) "Klient" else order.ph, modifier = Modifier.weight(0.5f))
        }
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Suma Netto", modifier = Modifier.weight(0.5f))
            // %,.2f rounds to two decimals using the default locale's grouping and decimal marks,
            // and zł is appended with no space. For example, 1234.5 in an English locale gives
            // 1,234.50zł.
            CustomBoldText(text = if (order.status.isBlank()) "...." else String.format("%,.2f", order.netTotal) + "zł", modifier = Modifier.weight(0.5f))
        }
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Suma brutto", modifier = Modifier.weight(0.5f))
            CustomBoldText(text = if (order.status.isBlank()) "...." else String.format("%,.2f", order.grossTotal) + "zł", modifier = Modifier.weight(0.5f))
        }
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Złożone", modifier = Modifier.weight(0.5f))
            CustomBoldText(text = order.orderDate, modifier = Modifier.weight(0.5f))
        }
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Zrealizowane", modifier = Modifier.weight(0.5f))
            CustomBoldText(text = order.completionDate, modifier = Modifier.weight(0.5f))
        }
        Row(modifier = Modifier.padding(bottom = 10.dp)) {
            CustomText(text = "Liczba pozycji", modifier = Modifier.weight(0.5f))
            CustomBoldText(text = if (order.status.isBlank()) "...." else order.posCount.toString(), modifier = Modifier.weight(0.5f))
        }
        // The blank-status test runs once per attribute, so a blank status draws no attribute
        // rows. Each attribute's values are joined by one space, so ["A","B"] becomes "A B".
        attributes.forEach { attribute ->
            if (!order.status.isBlank()) {
                Row(modifier = Modifier.padding(bottom = 10.dp)) {
                    CustomText(text = attribute.name, modifier = Modifier.weight(0.5f))
                    CustomBoldText(text = attribute.values.joinToString(separator = " "), modifier = Modifier.weight(0.5f))
                }
            }
        }
    }
}
