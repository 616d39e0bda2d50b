/*
 * Holds one negotiation record together with its product, original and negotiated prices,
 * contractor and optional user details.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.db.NegotiationResult

/**
 * Only comment, productQuantity, negotiationPrice and unit are var, so they can change after
 * creation, which also changes equals and hashCode.
 */
data class ActiveNegotiationWithContractorIdV2(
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
    val contractorId: Int,
    val userId: Int?,
    val userName: String?,
    val userSurname: String?
)
