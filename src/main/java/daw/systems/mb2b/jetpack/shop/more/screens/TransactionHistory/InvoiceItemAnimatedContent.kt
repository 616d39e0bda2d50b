/*
 * Shows one invoice as a drop-down row inside an animated-visibility scope.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.InvoiceItemDropDownList

@Composable
fun AnimatedVisibilityScope.InvoiceItemAnimatedContent(invoice: Invoice, listState: LazyListState) {
    // The check object is passed itself rather than a computed Boolean, so the row can evaluate it
    // again as the transition and scroll position change.
    InvoiceItemDropDownList(item = invoice, isFullyVisible = InvoiceVisibilityCheck(scope = this, listState = listState, invoice = invoice))
}
