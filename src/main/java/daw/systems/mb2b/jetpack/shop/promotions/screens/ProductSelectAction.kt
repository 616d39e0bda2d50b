/*
 * Add-to-cart handler that records the chosen product and promotion in caller-owned state and then
 * raises the dialog flag. The selection is written before the flag, so anything reacting to the
 * flag finds the selection already set.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class ProductSelectAction(
    private val product: Product,
    private val promotion: PromotionShowItem?,
    private val selectedProductId: MutableState<Int?>,
    private val selectedPromotion: MutableState<PromotionShowItem?>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedProductId.value = product.productId
        selectedPromotion.value = promotion
        showDialog.value = true
    }
}
