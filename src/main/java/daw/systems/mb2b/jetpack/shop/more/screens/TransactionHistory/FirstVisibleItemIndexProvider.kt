/*
 * Returns the list state's current first visible item index each time it is invoked.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.lazy.LazyListState

class FirstVisibleItemIndexProvider(private val listState: LazyListState) : () -> Int {
    override fun invoke(): Int {
        return listState.firstVisibleItemIndex
    }
}
