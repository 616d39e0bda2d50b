/*
 * Builds a check that is true only when the enclosing transition has settled (current state equals
 * target) and the bundle's row is among the list's visible items.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

/**
 * The compared string must match the one CartScreenBundleKey passes to LazyKey, or the check never
 * matches.
 */
internal fun CartScreenBundleVisible(
    visibilityScope: AnimatedVisibilityScope,
    listState: LazyListState,
    bundle: ProductBundle,
): () -> Boolean = {
    val isFullyVisible = visibilityScope.transition.currentState == visibilityScope.transition.targetState
    isFullyVisible && listState.layoutInfo.visibleItemsInfo.any { item ->
        LazyKey.extractItemKey(item.key) == "bundle_${bundle.bundle.id}"
    }
}
