package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import android.util.Log

import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopEditInfo
import daw.systems.mb2b.jetpack.shop.more.viewmodels.orders.OrderDetailsViewModel

internal class OrderDetailsScreenCallbackLambda(
  private val viewModel: OrderDetailsViewModel
) : Function1<ShopEditInfo?, Unit> {

  /**
   * Both branches clear isLoading, so a null result cannot leave the screen busy. Only a non-null
   * result stores editInfo and sets isDeleting, which shows the summary.
   */
  override operator fun invoke(info: ShopEditInfo?) {
      if (info != null) {
        viewModel.editInfo.value = info
        viewModel.isLoading.value = false
        viewModel.isDeleting.value = true
      } else {
        Log.e("mb2b: OrderDetailsViewModel", "callback result is null")
        viewModel.isLoading.value = false
      }
  }
}
