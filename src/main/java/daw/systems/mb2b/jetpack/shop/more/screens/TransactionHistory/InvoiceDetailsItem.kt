/*
 * Renders the invoice summary block of the transaction history: a column of label/value rows for
 * status, net and gross totals, issue and sale dates and position count, followed by one row per
 * order attribute. Every value depends on the invoice status being non-blank; otherwise
 * placeholders appear and the attribute rows stay empty. The passed LazyItemScope is not used.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.OrderAttribute

class InvoiceDetailsItem(
    private val items: List<OrderAttribute>,
    private val invoice: Invoice
) {
    // A blank status marks an invoice whose details are not loaded yet, so placeholders are shown
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            Modifier.padding(vertical = 15.dp)
        ) {
            // Both cells use weight 0.5 with fill, so label and value each take exactly half the
            // row width whatever the text length.
            Row(
                Modifier.padding(bottom = 10.dp)) {
                CustomText(
                    text = "Status",
                    Modifier.weight(0.5f, true))
                CustomBoldText(
                    text = if (invoice.status.isBlank()) "...." else invoice.status,
                    Modifier.weight(0.5f, true))
            }

            Row(
                Modifier.padding(bottom = 10.dp)) {
                CustomText(
                    text = "Suma Netto",
                    Modifier.weight(0.5f, true))
                CustomBoldText(
                    text = if (invoice.status.isBlank()) "...." else String.format("%,.2f", invoice.netTotal) + "zł",
                    Modifier.weight(0.5f, true))
            }

            Row(
                Modifier.padding(bottom = 10.dp)) {
                CustomText(
                    text = "Suma Brutto",
                    Modifier.weight(0.5f, true))
                CustomBoldText(
                    text = if (invoice.status.isBlank()) "...." else String.format("%,.2f", invoice.grossTotal) + "zł",
                    Modifier.weight(0.5f, true))
            }

            Row(
                Modifier.padding(bottom = 10.dp)) {
                CustomText(
                    text = "Wystawiona",
                    Modifier.weight(0.5f,true))
                CustomBoldText(
                    text = if (invoice.status.isBlank()) "...." else invoice.invoiceDate,
                    Modifier.weight(0.5f, true))
            }

            Row(
                Modifier.padding(bottom = 10.dp)) {
                CustomText(
                    text = "Zrealizowana",
                    Modifier.weight(0.5f, true))
                CustomBoldText(
                    text = if (invoice.status.isBlank()) "...." else invoice.saleDate,
                    Modifier.weight(0.5f, true))
            }

            Row(
                Modifier.padding(bottom = 10.dp)) {
                CustomText(
                    text = "Liczba pozycji",
                    Modifier.weight(0.5f, true))
                CustomBoldText(
                    text = if (invoice.status.isBlank()) "...." else invoice.posCount.toString(),
                    Modifier.weight(0.5f, true))
            }
            // A Row is emitted for every attribute even while the status is blank, so an invoice
            // that is not loaded yet still reserves 10dp of padding per attribute while leaving it
            // empty.
            for (item in items) Row(
                Modifier.padding(bottom = 10.dp)
            ) {
                if (!invoice.status.isBlank()) {
                    CustomText(
                        text = item.name,
                        Modifier.weight(0.5f, true))
                    CustomBoldText(
                        text = item.values.joinToString(" "),
                        Modifier.weight(0.5f, true))
                }
            }

        }
    }
}
