/*
 * Click handler that builds a product details route and passes it to onNavigate. For example,
 * product 42 with promotion 7 gives "product_details/42?promotionId=7", while a null promotion
 * puts the text "null" in the query.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class ProductDetailsNavigation(
    private val onNavigate: (String) -> Unit,
    private val product: Product,
    private val promotion: PromotionShowItem?
) : () -> Unit {
    override fun invoke() {
        onNavigate("product_details/${product.productId}?promotionId=${promotion?.originalPromotionId}")
    }
}
