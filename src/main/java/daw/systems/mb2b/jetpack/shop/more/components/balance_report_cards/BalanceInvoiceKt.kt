/*
 * Renders one unsettled document from a balance report as a card, along with a label block whose
 * rows sit in the same places as the card's rows so it can act as a column legend. BalanceInvoice
 * reads every value it shows from the passed item and formats amounts with toPrice. It colours the
 * days-left text and both amount lines with balanceColor(item.daysLeft). BalanceInvoiceGeneric
 * takes no document data, and its isEur flag only changes the title. Neither composable keeps
 * state, so each call depends only on its arguments.
 */
package daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.BalanceInvoice
import daw.systems.mb2b.Utilities.toPrice

/**
 * The card holds two rows: a bold identification line, then a left column with date and payment
 * term and a right column with amounts.
 */
@Composable
fun BalanceInvoice(item: BalanceInvoice) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp, vertical = 4.dp),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(2.dp)
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The "OP  " marker is added only when item.op differs from 0.0. For example,
                // ordNumber 3 with op 0.0 gives "3.   " followed directly by the type and name,
                // while op 12.5 puts "OP  " between them.
                Text(
                    text = "${item.ordNumber}.   ${if (item.op != 0.0) "OP  " else ""}${item.documentType}  ${item.documentName}",
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // SpaceBetween pushes the date and term column to the left edge and the amounts column
            // to the right edge of the card.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top)
            {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    Text("${item.documentDate}", style = MaterialTheme.typography.labelSmall)
                    // When paymentTerm is null, the days-left text is not shown and a fixed
                    // placeholder replaces the term, even if daysLeft has a value.
                    if (item.paymentTerm != null)
                    {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Text("${item.paymentTerm}", style = MaterialTheme.typography.labelSmall)
                            // A non-null daysLeft is wrapped in spaces and parentheses. A null
                            // daysLeft still composes this Text, but with an empty string.
                            Text(
                                text = "${if (item.daysLeft != null) " (${item.daysLeft}) " else ""}",
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = balanceColor(
                                        item.daysLeft
                                    )
                                )
                            )
                        }
                    }else {
                        Text("Brak terminu", style = MaterialTheme.typography.labelSmall)
                    }
                }
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {

                    // Shows the full document value and the amount still to pay, both followed by
                    // the document currency. The colour uses daysLeft directly, so it applies
                    // whether or not a payment term is present.
                    Text(
                        text = "${item.documentValueInCurrency.toPrice()} ${item.documentCurrency} / ${item.documentValueLeftToPayInCurrency.toPrice()} ${item.documentCurrency}",
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = balanceColor(item.daysLeft)
                        )
                    )
                    // Shows the running account balance in the document's currency, in the same
                    // colour as the line above.
                    Text(
                        text = "${item.accountBalanceInCurrency.toPrice()} ${item.documentCurrency}",
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = balanceColor(item.daysLeft)
                        )
                    )

                }
            }

        }
    }

}



/**
 * The header has the same padding and alignment pattern as the card content so its labels line up
 * with the card's values. isEur defaults to false, which selects the non-EUR title.
 */
@Composable
fun BalanceInvoiceGeneric(
    isEur : Boolean = false
) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (isEur) "Nierozliczone płatności EUR" else "Nierozliczone płatności PLN",
            modifier = Modifier.padding(bottom = 2.dp),
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // This label follows the order of the card's first text line, and it always includes
            // the OP column, even though the card shows that marker only for non-zero op.
            Text(
                text = "L.p.   OP  Typ  Nazwa dokumentu",
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // This row copies the card's second row: date and term labels on the left, and the
        // amount/remaining and running-balance labels on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                Text("Data dokumentu", style = MaterialTheme.typography.labelSmall)

                Text("Termin (Pozostałe dni)", style = MaterialTheme.typography.labelSmall)

            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {

                Text(
                    text = "Kwota / Pozostało",
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = "Saldo narastające",
                    style = MaterialTheme.typography.labelSmall
                )

            }
        }

    }
}
