/*
 * A no-argument handler that sets the view model's isEditing flag to true.
 * OrderDetailsScreenLambda6 sets it back to false.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

internal class OrderDetailsScreenLambda2(
  private val viewModel: OrderDetailsViewModel
) : Function0<Unit> {

  override operator fun invoke() {
    viewModel.isEditing.value = true
  }
}
