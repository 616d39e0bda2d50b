/*
 * Groups one negotiation's result, quantities, original and negotiated prices, product details and
 * contractor id in a data class. Its var fields (comment, productQuantity, negotiationPrice and
 * unit) can be changed in place.
 */
package daw.systems.mb2b.Utilities

import daw.systems.mb2b.Utilities.db.NegotiationResult

data class ActiveNegotiationWithContractorId(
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
    val contractorId: Int
)
