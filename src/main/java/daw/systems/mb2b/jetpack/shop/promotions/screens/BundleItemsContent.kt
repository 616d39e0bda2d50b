/*
 * Renders one row of a lazy list of bundle cart products. The list calls it with an item index; it
 * looks up that product and wraps a BundleSectionContent in SectionAnimatedVisibility, so the row
 * shows or hides with the section's expanded flag. The shared quantity, selection and list states
 * and the callbacks are handed down unchanged.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.components.SectionAnimatedVisibility

/**
 * Used as an item content lambda. The index must lie within items, or the list lookup throws.
 */
class BundleItemsContent(
    private val items: List<CartProducts>,
    private val countProvider: () -> List<CartProducts>,
    private val expandedState: MutableState<Boolean>,
    private val bundleProvider: () -> ProductBundle,
    private val expanded: Boolean,
    private val onQuantityChange: (Int) -> Unit,
    private val quantityState: MutableIntState,
    private val selectedState: MutableState<Boolean>,
    private val onItemClick: (CartProducts) -> Unit,
    private val listState: LazyListState,
    private val itemContent: @Composable AnimatedVisibilityScope.() -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val product = items[index]
        SectionAnimatedVisibility(
            isExpanded = expandedState.value,
            index = index,
            totalItems = countProvider().size,
        ) {
            // A new instance is built on every recomposition and invoked directly with the
            // AnimatedVisibilityScope receiver.
            BundleSectionContent(
                bundleProvider = bundleProvider,
                index = index,
                product = product,
                expanded = expanded,
                onQuantityChange = onQuantityChange,
                quantityState = quantityState,
                selectedState = selectedState,
                onItemClick = onItemClick,
                listState = listState,
                itemContent = itemContent,
            ).invoke(this)
        }
    }
}
