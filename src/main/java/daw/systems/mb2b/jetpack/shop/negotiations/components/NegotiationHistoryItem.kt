/*
 * Draws one entry of a negotiation history as a chat-style card: the proposal type decides both
 * which side of the row the card sits on (client or merchant) and its background colour. Inside
 * the card it shows a side label with the formatted creation date, then the price, the quantity
 * with the caller's unit, and an optional comment. The preview feeds it one fixed sample inside
 * the app theme.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.components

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.theme.AppTheme
import daw.systems.mb2b.jetpack.core.theme.errorColor
import daw.systems.mb2b.jetpack.core.theme.secondaryColor
import daw.systems.mb2b.jetpack.core.theme.tertiaryColor
import daw.systems.mb2b.jetpack.core.theme.transparentColor

/**
 * Stateless: everything shown comes from the passed realization, and unit is only appended as text
 * after the quantity.
 */
@Composable
fun NegotiationHistoryItem(negotiationRealization: NegotiationRealization, unit: String) {
    // Only the three MERCHANT_* types count as merchant; any other type renders as client, e.g.
    // CLIENT_ACCEPTED gives true, so the card is pushed to the right.
    val isClient = when (negotiationRealization.type) {
        ProposalsEnum.MERCHANT_PROPOSAL,
        ProposalsEnum.MERCHANT_ACCEPTED,
        ProposalsEnum.MERCHANT_REJECTED -> false

        else -> true
    }

    // The row must fill the width, or horizontalArrangement has no room to push the card to the
    // End (client) or Start (merchant) side.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = if (isClient) Arrangement.End else Arrangement.Start
    ) {
        // The card takes 70% of the row width. Its colour is chosen from the type independently of
        // isClient: MERCHANT_PROPOSAL is transparent, both ACCEPTED types are tertiary, both
        // REJECTED types are error, and every other type falls back to secondary.
        Card(
            modifier = Modifier.fillMaxWidth(0.7f),
            colors = CardDefaults.cardColors(
                containerColor = when (negotiationRealization.type) {
                    ProposalsEnum.MERCHANT_PROPOSAL -> transparentColor
                    ProposalsEnum.MERCHANT_ACCEPTED,
                    ProposalsEnum.CLIENT_ACCEPTED -> tertiaryColor

                    ProposalsEnum.MERCHANT_REJECTED,
                    ProposalsEnum.CLIENT_REJECTED -> errorColor

                    else -> secondaryColor
                },
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                // SpaceBetween in a full-width row puts the side label at the left edge and the
                // date at the right edge of the card.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = if (isClient) "Klient" else "Kupiec",
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // createdAt is passed to formatToDate unchanged; the preview supplies it as an
                    // ISO-8601 timestamp string.
                    Text(
                        text = formatToDate(negotiationRealization.createdAt),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }


                Row {
                    Text(
                        text = "Cena:",
                        modifier = Modifier.padding(end = 4.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // The price text is whatever toPrice returns, with the currency suffix
                    // appended after a space.
                    Text(
                        text = negotiationRealization.price.toPrice() + " zł",
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
                Row {
                    Text(
                        text = "Ilość:",
                        modifier = Modifier.padding(end = 4.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // quantity is a Double, so toString keeps the fraction: the preview's 3.0 with
                    // unit "kg" shows as "3.0 kg".
                    Text(
                        text = negotiationRealization.quantity.toString() + " $unit",
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
                // The row appears only for a non-null comment with at least one non-whitespace
                // character, which is what keeps the !! below from throwing.
                if (!negotiationRealization.comment.isNullOrBlank())
                    Row {
                        Text(
                            text = "Komentarz:",
                            modifier = Modifier.padding(end = 4.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // The highlight uses exact string equality, so a comment differing in case
                        // or spacing gets the default bold style.
                        Text(
                            text = negotiationRealization.comment!!,
                            style = if (negotiationRealization.comment == "Ostateczna oferta") {
                                // If the comment is "Ostateczna oferta", make it bold and primary color
                                MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colorScheme.primary
                                )
                            } else {
                                // Default style
                                MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                            }
                        )

                    }
            }
        }
    }
}

// single item
@PreviewLightDark
@Preview
@Composable
private fun Preview() {
    // AppTheme supplies the MaterialTheme typography and colour scheme read inside the item; the
    // two preview annotations render light, dark and default variants.
    AppTheme {
        // The sample is MERCHANT_ACCEPTED, so the card is left-aligned on a tertiary background,
        // and its comment matches the highlighted text, showing the primary-coloured style.
        NegotiationHistoryItem(
            NegotiationRealization(
                negotiationId = 1,
                price = 10.00,
                comment = "Ostateczna oferta",
                createdAt = "2021-10-10T18:00:00.000Z",
                id = 1,
                type = ProposalsEnum.MERCHANT_ACCEPTED,
                quantity = 3.0
            ), "kg"
        )
    }
}
