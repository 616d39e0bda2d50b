/*
 * Edited negotiation values: quantity, price and unit, plus two optional comments.
 */
package daw.systems.mb2b.Utilities

data class EditedNegotiation(
    val quantity: Double,
    val price: Double,
    val unit: String,
    val comment: String?,
    val orderComment: String?
)
