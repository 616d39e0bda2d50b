/*
 * Turns the server's reply to an order submission into a Result posted on orderSendResult. Only a
 * successful 204 No Content counts as sent and yields 1. Any other reply yields a failure with a
 * message from the error body, or a fixed fallback text.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import daw.systems.mb2b.Utilities.ErrorResponseV0
import daw.systems.mb2b.Utilities.StatusCode

import retrofit2.Response

class SendOrderResponseHandler(private val viewModel: ShopActivityViewModel) : Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        val result: Result<Int>
        // Both checks must hold, so a 200 with a body still goes down the failure path.
        if (response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.NoContent) {
            result = Result.success(1)
        } else {
            // A missing error body gives a null string, which Gson maps to null. Unparsable JSON
            // is caught here too, so either case falls back to the fixed message.
            val errorResponse: ErrorResponseV0? = try {
                val responseBody = response.errorBody()?.string()
                Gson().fromJson(responseBody, ErrorResponseV0::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                null
            }
            val error = Throwable(errorResponse?.message ?: "Nie udało się zrealizować zamówienia.")
            result = Result.failure(error)
        }
        viewModel.orderSendResult.postValue(result)
    }
}
