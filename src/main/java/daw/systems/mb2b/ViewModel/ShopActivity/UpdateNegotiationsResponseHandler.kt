/*
 * Treats only a successful 200 as success. Other replies have their error body parsed into an
 * ErrorResponse.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import com.google.gson.Gson

import daw.systems.mb2b.Utilities.ErrorResponse
import daw.systems.mb2b.Utilities.StatusCode

import retrofit2.Response

class UpdateNegotiationsResponseHandler : Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        if (response.isSuccessful && StatusCode.fromInt(response.raw().code) == StatusCode.OK) {
            throw NullPointerException()
        } else {
            val gson = Gson()
            // A missing body becomes an empty string, for which Gson returns null rather than
            // throwing.
            val responseBody = response.errorBody()?.string() ?: ""
            val errorResponse = gson.fromJson(responseBody, ErrorResponse::class.java)
            throw NullPointerException()
        }
    }
}
