/*
 * Renders one balance-report document as a card, plus a header that labels the card's fields.
 * BalanceEntry lays out three lines: the bold ordinal, type and name; the date on the left; and,
 * on the right, the document value over the amount left to pay, with the account balance below.
 * BalanceEntryGeneric repeats the same row and column arrangement with fixed labels, so a header
 * placed above the cards lines up with their fields. Each amount goes through toPrice and is
 * followed by the document's currency.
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
import daw.systems.mb2b.Utilities.BalanceEntry
import daw.systems.mb2b.Utilities.toPrice

/**
 * The 2 dp horizontal padding keeps cards nearly full width, and the 4 dp vertical padding
 * separates neighbouring cards in a list.
 */
@Composable
fun BalanceEntry(item: BalanceEntry) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 2.dp,
                vertical = 4.dp
            ),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2.dp)
            ) {
                Text(
                    text = "${item.ordNumber}.   ${item.documentType}  ${item.documentName}",
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
                )
            }
            // SpaceBetween pushes the date column to the left edge and the amounts column to the
            // right edge, matching the header layout in BalanceEntryGeneric.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Text(
                        text = item.documentDate,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = buildString {
                            append(item.documentValueInCurrency.toPrice())
                            append(" ")
                            append(item.documentCurrency)
                            append(" / ")
                            append(item.documentValueLeftToPayInCurrency.toPrice())
                            append(" ")
                            append(item.documentCurrency)
                        },
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier
                    )
                    // The running balance is also labelled with documentCurrency and sits under
                    // the amount line in the right-aligned column.
                    Text(
                        text = "${item.accountBalanceInCurrency.toPrice()} ${item.documentCurrency}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * Header for a list of entries. The eur flag only switches the title between its EUR and PLN
 * variants, and the column labels are the same for both.
 */
@Composable
fun BalanceEntryGeneric(
    eur: Boolean = false
) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(
            text = if (eur) "Nierozliczone wpłaty/wypłaty EUR" else "Nierozliczone wpłaty/wypłaty PLN",
            modifier = Modifier
                .padding(bottom = 2.dp),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp)
        ) {
            // This label mirrors the ordinal, type and name in the entry's first row.
            Text(
                text = "L.p.   Typ  Nazwa dokumentu",
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text(
                    text = "Data dokumentu",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // These two right-aligned labels sit above each entry's amount line and its
                // balance line.
                Text(
                    text = "Kwota / Pozostało",
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = "Saldo narastające",
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
