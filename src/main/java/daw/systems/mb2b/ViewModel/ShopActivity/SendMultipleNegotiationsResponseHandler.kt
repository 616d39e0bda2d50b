/*
 * Handles a negotiations response, and both paths end by throwing NullPointerException. A
 * successful OK response with a body throws at once. Any other response first has its error body
 * read and parsed with Gson into ErrorResponse; reading the body consumes it.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson

import daw.systems.mb2b.Utilities.ErrorResponse
import daw.systems.mb2b.Utilities.StatusCode

import retrofit2.Response

internal class SendMultipleNegotiationsResponseHandler : (Response<*>) -> Unit {
    override fun invoke(argument: Response<*>) {
        if (argument.isSuccessful && StatusCode.fromInt(argument.code()) == StatusCode.OK && argument.body() != null) {
            throw NullPointerException()
        } else {
            val errorResponse = Gson().fromJson(
                argument.errorBody()?.string(),
                ErrorResponse::class.java
            )
            throw NullPointerException()
        }
    }
}
