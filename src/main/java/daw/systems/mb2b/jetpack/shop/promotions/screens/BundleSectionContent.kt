/*
 * Renders one cart product of a bundle as a CartItem. It takes the bundle's first threshold and
 * that threshold's entry with the same product id, then wires the callbacks. Quantity and
 * selection go through CartItemSelection, item clicks through BundleProductResult, and scrolling
 * through ScrollToProduct, which is bound to the animation scope. Confirmation goes through
 * ConfirmBundleProduct, which receives the itemContent lambda. bundleProvider is called more than
 * once per composition: for the threshold, and again for the pack id.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.shop.cart.components.CartItem

internal class BundleSectionContent(
    private val bundleProvider: () -> ProductBundle,
    private val index: Int,
    private val product: CartProducts,
    private val expanded: Boolean,
    private val onQuantityChange: (Int) -> Unit,
    private val quantityState: MutableIntState,
    private val selectedState: MutableState<Boolean>,
    private val onItemClick: (CartProducts) -> Unit,
    private val listState: LazyListState,
    private val itemContent: @Composable AnimatedVisibilityScope.() -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.animation.AnimatedVisibilityScope) {
        // Limits for this cart product come from the bundle's first threshold.
        val threshold = bundleProvider().thresholds.firstOrNull()
        // This is null when the bundle has no thresholds or the first one does not list this
        // product id. CartItem then gets no bundle product.
        val thresholdProduct = threshold?.products?.firstOrNull { it.productId == product.productId }
        CartItem(
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 4.dp),
            cartProduct = product,
            bundleProduct = thresholdProduct,
            selection =
                CartItemSelection(
                    cartProduct = product,
                    onQuantityChange = onQuantityChange,
                    quantityState = quantityState,
                    selectedState = selectedState,
                ),
            bundleResult =
                BundleProductResult(
                    onSelectProduct = onItemClick,
                    cartProduct = product,
                    bundleProvider = bundleProvider,
                ),
            sameStock = true,
            scrollTo =
                ScrollToProduct(
                    scope = scope,
                    listState = listState,
                    cartProduct = product,
                ),
            expanded = expanded,
            itemContent =
                ConfirmBundleProduct(
                    product = product,
                    onQuantityChange = itemContent,
                    bundleProvider = bundleProvider,
                ),
            idPack = bundleProvider().bundle.id,
            orderProduct = index + 1,
            canRequiredTap = false,
        )
    }
}
