/*
 * Emits the body of a successful response with a non-null body as a Single. A failed call or a
 * null body becomes an error Single built from the error body as text.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.Single
import retrofit2.Response

internal class GetProductThresholdHandler : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val response = value as Response<*>
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return Single.just(body)
            }
        }
        return Single.error<String?>(Throwable(response.errorBody().toString(), null))
    }
}
