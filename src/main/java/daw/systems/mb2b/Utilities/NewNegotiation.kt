/*
 * Holds the values for negotiating one product; both comments and the transaction UUID may be
 * null.
 */
package daw.systems.mb2b.Utilities

data class NewNegotiation(
    val mobileNegotiationId: Int,
    val productId: Int,
    val productQuantity: Double,
    val productPriceNet: Double,
    val productUnit: String,
    val negotiationComment: String?,
    val orderComment: String?,
    val userTransactionUUID: String?,
)
