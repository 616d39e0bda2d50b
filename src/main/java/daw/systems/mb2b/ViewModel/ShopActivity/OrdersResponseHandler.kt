/*
 * Sets ordersData from an orders response. A successful reply's body is cast to
 * ResponseGetOrdersV4A, and any other reply becomes a failure with the HTTP status message.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ResponseGetOrdersV4A
import retrofit2.Response

internal class OrdersResponseHandler (
    private val viewModel: ShopActivityViewModel
): (Response<Any?>) -> Unit {
    override operator fun invoke(response: Response<Any?>){
        viewModel.ordersData.value =
            if (response.isSuccessful) Result.success(response.body()!! as ResponseGetOrdersV4A)
            else Result.failure(Throwable(response.raw().message))
    }
}
