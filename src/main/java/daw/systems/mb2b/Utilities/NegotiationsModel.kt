/*
 * Holds one negotiation's contractor, product, unit, creation time and optional order and user
 * details.
 */
package daw.systems.mb2b.Utilities

data class NegotiationsModel(
    val negotiationId: Int,
    val contractorId: Int,
    val orderComment: String?,
    val code: String,
    val productId: Int,
    val productUnit: String,
    val orderCode: Long?,
    val userName: String?,
    val userSurname: String?,
    val createdAt: String,
    val userTransactionUUID: String?
)
