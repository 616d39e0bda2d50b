/*
 * Carries a quantity, price and optional comments proposed for the negotiation with this code.
 */
package daw.systems.mb2b.Utilities

data class NegotiationProposition(
    val negotiationCode: String,
    val negotiationQuantity: Double,
    val negotiationPrice: Double,
    val negotiationComment: String?,
    val orderComment: String?
)
