/*
 * Shows one bundle product as a ProductItem inside an animated section. Selecting and confirming
 * both go through small action objects that write the product id into the shared int state and
 * mark the selection as made. Visibility is checked against the list layout. Limits, unit and
 * stock lock come from an optional bundle threshold, and the unit falls back to the product's own.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThresholdProducts
import daw.systems.mb2b.jetpack.shop.products.components.ProductItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class BundleProductItemContent(
    private val product: Product,
    private val expanded: Boolean,
    private val required: Boolean,
    private val threshold: ProductBundleThresholdProducts?,
    private val quantityState: MutableIntState,
    private val selectedState: MutableState<Boolean>,
    private val listState: LazyListState,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.animation.AnimatedVisibilityScope) {
        ProductItem(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp, vertical = 4.dp),
            product = product,
            onSelectProduct = SelectProductAction(product, quantityState, selectedState),
            onConfirmSelection = ConfirmSelectionAction(product, quantityState, selectedState),
            expanded = expanded,
            isVisible = IsProductVisible(scope, listState, product),
            required = required,
            // A zero limit is passed on as no limit.
            minQty = threshold?.minAmount?.takeIf { it != 0.0 },
            maxQty = threshold?.maxAmount?.takeIf { it != 0.0 },
            unit = threshold?.unit ?: product.unit,
            lockStock = threshold?.required == true,
        )
    }
}
