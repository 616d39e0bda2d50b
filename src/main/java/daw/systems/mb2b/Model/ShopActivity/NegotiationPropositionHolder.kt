/*
 * Carries one proposed quantity and price for a negotiation id, with optional negotiation and
 * order comments.
 */
package daw.systems.mb2b.Model.ShopActivity

data class NegotiationPropositionHolder(
    val negotiationId: Int,
    val quantity: Double,
    val price: Double,
    val negotiationComment: String?,
    val orderComment: String?
)
