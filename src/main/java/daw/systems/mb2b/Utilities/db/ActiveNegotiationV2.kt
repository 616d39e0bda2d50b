/*
 * Carries one product negotiation: original and negotiated prices, quantities, string timestamps,
 * and order and user details that may be null.
 */
package daw.systems.mb2b.Utilities.db

/**
 * Only comment, productQuantity, negotiationPrice and unit are var, and changing them changes the
 * equals and hashCode results.
 */
data class ActiveNegotiationV2(
    val negotiationId: Int,
    val negotiationResult: NegotiationResult,
    val quantity: Int,
    var comment: String?,
    val createdAt: String,
    val updatedAt: String,
    val code: String?,
    val orderId: Long?,
    var productQuantity: Double,
    val originalPrice: Double,
    var negotiationPrice: Double,
    var unit: String,
    val productName: String,
    val productId: Int,
    val tax: String,
    val userId: Int?,
    val userName: String?,
    val userSurname: String?
)
