/*
 * Click action that launches a coroutine to animate the list to the index equal to the provided
 * list's size.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val itemCountProvider: () -> List<*>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The size is read at click time. With 3 items this scrolls to index 3, the item just
            // after them.
            listState.animateScrollToItem(itemCountProvider.invoke().size)
        }
    }
}
