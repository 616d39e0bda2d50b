/*
 * A no-argument handler that sets the view model's isEditing flag to false, undoing what
 * OrderDetailsScreenLambda2 sets.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

internal class OrderDetailsScreenLambda6(
  private val viewModel: OrderDetailsViewModel
) : Function0<Unit> {

  override operator fun invoke() {
    viewModel.isEditing.value = false
  }
}
