/*
 * Maps the raw HTTP status code through StatusCode.fromInt and throws NullPointerException in both
 * branches. Any status other than OK first has its error body read as text.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import daw.systems.mb2b.Utilities.StatusCode
import retrofit2.Response

internal class GetForceSyncHandler : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<*>
        when (StatusCode.fromInt(response.raw().code)) {
            StatusCode.OK -> {
                throw NullPointerException()
            }
            else -> {
                Throwable(response.errorBody()?.string(), null).toString()
                throw NullPointerException()
            }
        }
    }
}
