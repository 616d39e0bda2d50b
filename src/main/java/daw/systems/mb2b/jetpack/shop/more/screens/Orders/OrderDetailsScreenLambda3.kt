/*
 * A composable slot that shows CustomSnackbar bound to the view model's snackbarHostState.
 * Messages sent to that host state appear wherever this slot is placed.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

internal class OrderDetailsScreenLambda3(
  private val viewModel: OrderDetailsViewModel
) {

  @Composable
  operator fun invoke() {
    CustomSnackbar(
      snackbarHostState = viewModel.snackbarHostState
    )
  }
}
