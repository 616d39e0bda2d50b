/*
 * Renders the bundle row at one lazy-list index. The row is wrapped in SectionAnimatedVisibility,
 * so it shows or hides with the shared visibility flag.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.components.SectionAnimatedVisibility

internal class CartScreenBundleItems(
    private val bundles: List<ProductBundle>,
    private val sizeProvider: () -> List<*>,
    private val visible: MutableState<Boolean>,
    private val listState: LazyListState,
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException if bundles is shorter than the item count the lazy list
        // was given.
        val bundle = bundles[index]
        // sizeProvider is read on every composition, so sectionSize follows the current list
        // rather than the captured bundles. Reading visible.value here makes the row recompose
        // whenever the flag flips.
        SectionAnimatedVisibility(
            itemVisible = visible.value,
            itemsSize = index,
            sectionSize = sizeProvider().size,
            header = {
                CartScreenBundleContent(
                    bundle = bundle,
                    listState = listState,
                    onNavigate = onNavigate,
                )
            },
        )
    }
}
