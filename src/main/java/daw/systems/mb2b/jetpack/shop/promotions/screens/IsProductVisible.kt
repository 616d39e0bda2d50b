/*
 * Reports whether a product's row is on screen. It gives false while the enclosing visibility
 * transition is moving. Otherwise it is true only if a visible list item's key maps to "p_" plus
 * the product id, the form ProductItemKey builds.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.products.models.Product

internal class IsProductVisible(
    private val scope: AnimatedVisibilityScope,
    private val listState: LazyListState,
    private val product: Product,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Not visible while the section animation is still running.
        if (scope.transition.currentState != scope.transition.targetState) return false
        return listState.layoutInfo.visibleItemsInfo.any {
            LazyKey.of(it.key) == "p_${product.productId}"
        }
    }
}
