/*
 * Turns an order-details reply into a Result on orderDetailsData. Any successful status casts the
 * body to ResponseGetOrderDetails and stores it as a success. Otherwise the error body, parsed as
 * ErrorResponseV0, supplies the failure's message.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson
import daw.systems.mb2b.Utilities.ErrorResponseV0
import daw.systems.mb2b.Utilities.ResponseGetOrderDetails
import retrofit2.Response

internal class OrderDetailsResponseHandler(private val viewModel: ShopActivityViewModel) :
    (Response<Any>) -> Unit {
    override fun invoke(response: Response<Any>) {
        when {
            response.isSuccessful -> {
                viewModel.orderDetailsData.value = Result.success(
                    response.body()!! as ResponseGetOrderDetails
                )
            }
            else -> {
                // When there is no error body, Gson returns null here, so the failure carries a
                // null message.
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponseV0::class.java
                )

                viewModel.orderDetailsData.value = Result.failure(
                    Throwable(errorResponse?.message)
                )
            }
        }
    }
}
