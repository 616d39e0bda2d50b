/*
 * Draws one invoice row: the BalanceInvoice card for items[index], preceded by a divider when the
 * document type changes from the previous invoice in report.balanceInvoicesEUR. The divider uses
 * vertical 8 dp padding and the theme's outlineVariant colour, so it follows the current colour
 * scheme.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.BalanceInvoice
import daw.systems.mb2b.Utilities.BalanceReport
import daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards.BalanceInvoice

private class BalanceInvoiceItem(
    val items: List<BalanceInvoice>,
    val report: BalanceReport
) {
    @Composable
    fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        val item = items[index]
        // A divider separates invoices of different document types
        if (index > 0 && item.documentType != report.balanceInvoicesEUR[index - 1].documentType) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
        // The card is drawn after any divider, so for document types X, X, Y the rows read card,
        // card, divider, card.
        BalanceInvoice(item)
    }
}
