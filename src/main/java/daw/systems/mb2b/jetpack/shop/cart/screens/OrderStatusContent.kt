/*
 * Shows the order-status dialog centred in a box that fills the available space, passing the
 * status and the action callback straight through.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import daw.systems.mb2b.Utilities.db.OrdersStatus
import daw.systems.mb2b.jetpack.shop.cart.components.FakeOrderInfoDialog

/**
 * Because propagateMinConstraints is false, the dialog keeps its own measured size instead of
 * being stretched to the box's minimum.
 */
@Composable
internal fun OrderStatusContent(
    status: OrdersStatus,
    onAction: () -> Unit,
) = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center, propagateMinConstraints = false) {
    FakeOrderInfoDialog(status, onAction)
}
