/*
 * Forwards the order details arguments to OrderDetailsScreen. The title is passed as the order's
 * date and the subtitle as the user name, so callers must give a date string as title.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

@Composable
fun OrderDetailsScreenContent(
    orderId: Long,
    title: String,
    subtitle: String,
    orderDetailsViewModel: OrderDetailsViewModel,
    shopViewModel: ShopViewModel
) {
    return OrderDetailsScreen(
        orderId = orderId, date = title, viewModel = orderDetailsViewModel,
        shopViewModel = shopViewModel, userName = subtitle
    )
}
