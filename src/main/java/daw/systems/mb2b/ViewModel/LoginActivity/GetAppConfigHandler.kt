/*
 * Casts the input to a Retrofit Response and throws NullPointerException on every path. A failed
 * call, or a successful one with a null body, first has its error body read as text.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import retrofit2.Response

internal class GetAppConfigHandler : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<*>
        if (response.isSuccessful) {
            if (response.body() != null) {
                throw NullPointerException()
            }
        }
        Throwable(response.errorBody()?.string(), null).toString()
        throw NullPointerException()
    }
}
