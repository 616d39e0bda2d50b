/*
 * Reports whether a cart row is among the list's visible items; unlike the bundle check, it does
 * not wait for transitions to settle.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.lazy.LazyListState
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

class ProductVisibleCheck(
    private val listState: LazyListState,
    private val products: CartProducts
) : () -> Boolean {
    override fun invoke(): Boolean {
        val key = listState.layoutInfo.visibleItemsInfo.any { item ->
            val k = LazyKey.extractItemKey(item.key)
            // Rebuilds the productId_bundleId string that CartProductKey uses, once for each
            // visible item.
            val pid = "${products.productId}_${products.productBundleId}"
            k == pid
        }
        return key
    }
}
