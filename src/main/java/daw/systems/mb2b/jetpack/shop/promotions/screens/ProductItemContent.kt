/*
 * Renders one product cell of a lazy list. PromotionProductsRow builds a single instance and calls
 * it with each item index, which picks the product from the shared list, so the index must be
 * below the list size. Each call makes a fresh ProductDetailsNavigation for taps and a fresh
 * ProductSelectAction for the cart button. The latter writes into the three MutableState holders
 * passed in, which the caller owns and which every cell shares. The enabled flag turns unit
 * pricing on, and highlighted turns the product image on.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.components.SmallProductItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class ProductItemContent(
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
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val product = products[index]
        // Each cell is fixed at 210 by 170 dp plus 4 dp padding on each side, so it takes 218 dp
        // of row width. A tap navigates and the cart button opens the cart sheet.
        SmallProductItem(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .width(210.dp)
                .height(170.dp),
            product = product,
            onClick = ProductDetailsNavigation(onClick, product, promotion),
            onAddToCartClicked = ProductSelectAction(product, promotion, selectedProductId, selectedPromotion, showDialog),
            usesUnitPrice = enabled,
            showImage = highlighted
        )
    }
}
