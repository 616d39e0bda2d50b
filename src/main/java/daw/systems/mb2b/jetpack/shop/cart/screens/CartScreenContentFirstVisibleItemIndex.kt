/*
 * Wraps a LazyListState as a () -> Int that returns the list's current first visible item index
 * each time it is called.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.lazy.LazyListState

class CartScreenContentFirstVisibleItemIndex(
    private val firstVisibleItemIndex: LazyListState,
) : () -> Int {
    override operator fun invoke(): Int = firstVisibleItemIndex.firstVisibleItemIndex
}
