/*
 * Renders balance-report entries as Compose UI. BalanceOB draws one card per record, and
 * BalanceOBGeneric draws a section title and a column header. The header's labels sit where the
 * card shows its values: number, type and name on top, date and payment term on the left, amounts
 * and running balance on the right. BalanceOBGeneric emits a Column and a Row as sibling nodes, so
 * how they stack depends on the caller's parent layout.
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

import daw.systems.mb2b.Utilities.BalanceOB
import daw.systems.mb2b.Utilities.toPrice

/**
 * Lays out one record in a card: a title row, then a row that pushes the date and term block to
 * the left and the amounts block to the right.
 */
@Composable
fun BalanceOB(item: BalanceOB) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2f.dp, vertical = 4.dp),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(2f.dp)
    ) {
        Column(Modifier.padding(8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2f.dp)
            ) {
                // The spacing matches the header label in BalanceOBGeneric, so for example
                // ordNumber 3 shows as "3." followed by three spaces, then the type and the name.
                Text(
                    text = "${item.ordNumber}.   ${item.documentType}  ${item.documentName}",
                    style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2f.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Text(
                        text = item.documentDate,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The null check lets paymentTerm be passed to Text as non-null. When it is
                    // null, a fixed label is shown instead and daysLeft is not displayed at all.
                    if (item.paymentTerm != null) {
                        Row {
                            Text(text = item.paymentTerm, style = MaterialTheme.typography.labelSmall)
                            // Without a day count the text is empty, so no parentheses appear.
                            // balanceColor still receives the null.
                            val days = when (item.daysLeft) {
                                // With daysLeft 5 the text becomes " (5) ", with a space on each
                                // side, so it sits apart from the term text in the same Row.
                                null -> ""
                                else -> " (${item.daysLeft}) "
                            }
                            Text(
                                text = days, style = MaterialTheme.typography.labelSmall.copy(
                                    color = balanceColor(item.daysLeft)
                                )
                            )
                        }
                    } else Text(text = "Brak terminu", style = MaterialTheme.typography.labelSmall)
                }
                Column(horizontalAlignment = Alignment.End) {
                    // The total and the outstanding part are both formatted with toPrice before
                    // being joined with a slash, which matches the header label at the same
                    // position.
                    val value = item.documentValue.toPrice()
                    val valueLeftToPay = item.documentValueLeftToPay.toPrice()
                    // Both amount lines take the same balanceColor tint as the day count, so the
                    // whole right column follows the due-date colour.
                    Text(
                        text = "$value PLN / $valueLeftToPay PLN",
                        style = MaterialTheme.typography.labelSmall.copy(color = balanceColor(item.daysLeft))
                    )
                    // The running balance goes on its own line below the amounts, aligned to the
                    // end.
                    Text(
                        text = "${item.accountBalance.toPrice()} PLN",
                        style = MaterialTheme.typography.labelSmall.copy(color = balanceColor(item.daysLeft))
                    )
                }
            }
        }
    }
}

@Composable
fun BalanceOBGeneric(kind: Int = 0) {
    Column(Modifier.padding(horizontal = 8.dp, vertical = 2f.dp)) {
        Text(
            modifier = Modifier.padding(bottom = 2f.dp),
            text = when (kind) {
                0 -> {
                    "Nierozliczone faktury BO"
                }

                1 -> {
                    "Nierozliczone zapisy BO"
                }

                else -> {
                    "Nierozliczone kaucje"
                }
            },
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
        )
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2f.dp)) {
            Text(
                text = "L.p.   Typ  Nazwa dokumentu",
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
    // This Row sits outside the padded Column, so it does not get the 8 dp horizontal inset that
    // the title and first header line have.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2f.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Text(text = "Data dokumentu", style = MaterialTheme.typography.labelSmall)
            Text(text = "Termin (Pozostałe dni)", style = MaterialTheme.typography.labelSmall)
        }
        // End alignment mirrors the card's right column, so the two label lines sit above the
        // amounts line and the balance line.
        Column(horizontalAlignment = Alignment.End) {
            Text(text = "Kwota / Pozostało", style = MaterialTheme.typography.labelSmall)
            Text(text = "Saldo narastające", style = MaterialTheme.typography.labelSmall)
        }
    }
}
