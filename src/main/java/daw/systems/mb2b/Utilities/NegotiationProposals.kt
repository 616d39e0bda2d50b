/*
 * Holds one proposal's quantity, price, timestamp, optional comment and type for a negotiation.
 */
package daw.systems.mb2b.Utilities

data class NegotiationProposals(
    val negotiationId: Int,
    val quantity: Double,
    val price: Double,
    val createdAt: String,
    val comment: String?,
    val type: ProposalsEnum
)
