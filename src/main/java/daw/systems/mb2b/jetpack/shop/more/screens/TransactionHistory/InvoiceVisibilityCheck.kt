/*
 * Provides a callable check, made per row, that combines the animated-visibility transition state
 * with the lazy list's currently visible rows.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

// True once the visibility transition has settled and the invoice's row is on screen.
class InvoiceVisibilityCheck(private val scope: AnimatedVisibilityScope, private val listState: LazyListState, private val invoice: Invoice) : () -> Boolean {
    override fun invoke(): Boolean {
        // Equal current and target states mean no enter or exit animation is running.
        if (scope.transition.currentState == scope.transition.targetState) {
            // Each visible row's key is unpacked with LazyKey.extractItemKey and compared with the
            // invoice id as a string.
            return listState.layoutInfo.visibleItemsInfo.any { LazyKey.extractItemKey(it.key) == invoice.id.toString() }
        }
        return false
    }
}
