/*
 * Immutable value holding a promoted product's name and price.
 */
package daw.systems.mb2b.Model.ShopActivity

data class Promotions (
    val PromotionProductName: String,
    val PromotionProductPrice: Double,
)
