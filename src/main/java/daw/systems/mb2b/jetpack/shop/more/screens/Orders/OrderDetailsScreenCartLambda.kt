/*
 * Takes cart results and passes them to ShopViewModel.editCartItems with an empty second list. An
 * OrderDetailsScreenCallbackLambda is passed as the callback, so the result updates the order view
 * model's loading and summary flags.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

internal class OrderDetailsScreenCartLambda(
  private val shopViewModel: ShopViewModel,
  private val viewModel: OrderDetailsViewModel
) : Function1<List<CartResult>, Unit> {

  override operator fun invoke(cartResults: List<CartResult>) {
    shopViewModel.editCartItems(cartResults, emptyList(), false,
          null, true, callback = OrderDetailsScreenCallbackLambda(viewModel))
  }
}
