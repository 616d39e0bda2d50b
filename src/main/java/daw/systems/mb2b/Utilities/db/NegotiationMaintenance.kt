/*
 * Pairs a negotiation id with its updatedAt string.
 */
package daw.systems.mb2b.Utilities.db

data class NegotiationMaintenance(
    val negotiationId: Int,
    val updatedAt: String
)
