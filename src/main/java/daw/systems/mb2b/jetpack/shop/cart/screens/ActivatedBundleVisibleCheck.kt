/*
 * Reports whether an activated bundle's row is laid out among the list's visible items, but only
 * after its animated visibility transition has settled.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

class ActivatedBundleVisibleCheck(
    private val scope: AnimatedVisibilityScope,
    private val listState: LazyListState,
    private val bundle: ProductBundle
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Only counts as visible once the enter/exit transition has settled
        if (scope.transition.currentState != scope.transition.targetState) return false
        // A row matches when the key extracted from a visible item equals activated_bundle_ plus
        // the bundle id, so id 7 gives activated_bundle_7.
        return listState.layoutInfo.visibleItemsInfo.any { item ->
            LazyKey.extractItemKey(item.key) == "activated_bundle_" + bundle.bundle.id
        }
    }
}
