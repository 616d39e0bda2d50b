/*
 * Casts the input to a Retrofit Response and throws NullPointerException whether or not the call
 * succeeded, so each emission becomes an error.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import retrofit2.Response

internal class GetTopSellingProductsHandler : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<*>
        if (!response.isSuccessful) {
            throw NullPointerException()
        }
        try {
            throw NullPointerException()
        } catch (t: Throwable) {
            t.message
            throw NullPointerException()
        }
    }
}
