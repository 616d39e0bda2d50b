/*
 * A suspending block of type suspend (CoroutineScope) -> Unit that asks the view model to load the
 * details for the captured orderId.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

import kotlinx.coroutines.CoroutineScope

internal class OrderDetailsScreenLambda1(
  private val orderId: Long,
  private val viewModel: OrderDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.loadOrderDetails(orderId)
  }
}
