package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

class ProductVisibilityCheck(
    private val scope: AnimatedVisibilityScope,
    private val listState: LazyListState,
    private val product: CartProducts
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Only once the visibility animation has settled
        if (scope.transition.currentState == scope.transition.targetState) {
            // Only rows that are laid out are scanned, so a row scrolled off screen gives false.
            listState.layoutInfo.visibleItemsInfo.forEach {
                // Row keys come from compositeKey(), so each one is decoded before it is compared
                // with the string ProductBundleItemKey builds.
                if (LazyKey.fromKey(it.key) == "c_${product.productId}_${product.productBundleId}") return true
            }
        }
        return false
    }
}
