/*
 * Pairs a negotiation id with its realization count.
 */
package daw.systems.mb2b.Utilities.db

data class NegotiationIdAndCount(
    val negotiationId: Int,
    val negotiationRealizationCount: Int
)
