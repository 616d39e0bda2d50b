/*
 * Adds a promotion's products to a lazy list, one item per product, and draws each item with a
 * single shared ProductItemContent. The selection and dialog state holders pass through unchanged
 * to every cell, so all cells write to the same holders.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class PromotionProductsRow(
    private val products: List<Product>,
    private val enabled: Boolean,
    private val highlighted: Boolean,
    private val flags: Int,
    private val onClick: (String) -> Unit,
    private val promotion: PromotionShowItem?,
    private val selectedProductId: MutableState<Int?>,
    private val selectedPromotion: MutableState<PromotionShowItem?>,
    private val showDialog: MutableState<Boolean>
) {
    operator fun invoke(scope: LazyListScope) {
        val content = ProductItemContent(
            products = products,
            enabled = enabled,
            highlighted = highlighted,
            flags = flags,
            onClick = onClick,
            promotion = promotion,
            selectedProductId = selectedProductId,
            selectedPromotion = selectedPromotion,
            showDialog = showDialog
        )
        // With a null key the lazy list identifies items by position, and ItemContentType returns
        // null for each item, so all items share one content type. An empty product list adds no
        // items.
        scope.items(
            count = products.size,
            key = null,
            contentType = ItemContentType(products),
            itemContent = { index -> content(this, index) }
        )
    }
}
