/*
 * Holds one composable lambda that draws NegotiationHistoryItem from a fixed
 * NegotiationRealization, so it fits any slot expecting no-argument composable content.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.components

import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.NegotiationRealization

val historyItemLambda: @Composable () -> Unit = @Composable {
    // Builds a CLIENT_REJECTED record with zero ids and passes a fixed string as the second
    // argument.
    NegotiationHistoryItem(
        NegotiationRealization(
            id = 0,
            negotiationId = 0,
            price = 5.0,
            quantity = 1.5,
            comment = "Test",
            type = ProposalsEnum.CLIENT_REJECTED,
            createdAt = "2023-12-12T13:26:30.000+01:00"
        ),
        "op."
    )
}
