/*
 * Pairs a negotiation id with its result and update time; orderId is nullable.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.db.NegotiationResult

data class NegotiationCheck(
    val negotiationId: Int,
    val negotiationResult: NegotiationResult,
    val updatedAt: String,
    val orderId: Long?
)
