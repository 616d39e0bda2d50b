/*
 * Carries a suggested price together with a merchant comment and an order comment.
 */
package daw.systems.mb2b.jetpack.shop.cart.models

data class NegotiationData(
    val suggestedPrice: Double,
    val merchantComment: String,
    val orderComment: String
)
