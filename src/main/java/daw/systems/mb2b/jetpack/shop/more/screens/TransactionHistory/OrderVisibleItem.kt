/*
 * Wraps OrderItemDropDownList for one order inside an animated visibility block, giving it a
 * visibility check that combines the animation state with the lazy list's current layout.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.core.utilities.LazyKey
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.OrderItemDropDownList

class OrderVisibleItem(
    private val order: Order,
    private val listState: LazyListState
) {
    // Visible once the enter/exit transition has settled and the order's row is on screen
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        OrderItemDropDownList(item = order,
            isFullyVisible = {
                val isVisible
                = scope.transition.currentState == scope.transition.targetState
                        && listState.layoutInfo.visibleItemsInfo.any {
                    // The check is a lambda, so layoutInfo is read again on each call; visible
                    // keys are reduced through LazyKey.extractItemKey and compared as strings with
                    // the order id's text form.
                    LazyKey.extractItemKey(it.key) == order.id.toString()
                }
                return@OrderItemDropDownList isVisible
            })
    }
}
