/*
 * Sends device metadata to the server and reports the outcome as an ApiResult on the receiving
 * flow collector. The payload combines the OS name, SDK level, manufacturer and model with fixed
 * app and build strings and the given identifier. Each call emits exactly one of success, error or
 * exception.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.os.Build
import com.google.gson.GsonBuilder
import daw.systems.mb2b.ApiResult
import daw.systems.mb2b.Utilities.ErrorResponseMessage
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.UserMetadata
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

suspend fun FlowCollector<ApiResult<Response>>.postMetaData(it: String) {
    try {
        // The identifier passed in fills the eighth field, between the fixed build strings and the
        // last fixed string.
        val metaData: UserMetadata = UserMetadata(
            "Android",
            Build.VERSION.SDK_INT.toString(),
            Build.MANUFACTURER,
            Build.MODEL,
            "PHUP Mobilna Sprzedaż",
            "2024.10.31_10_00",
            "107",
            it,
            "Sklep Play"
        )
        val response = Requests.postMetaDataV2(metaData)
        if (response.isSuccessful) {
            emit(ApiResult.ApiSuccess())
        } else if (response.errorBody() != null) {
            // The error body is parsed as JSON into ErrorResponseMessage; a parse failure throws
            // and is reported by the catch as ApiException.
            val error: ErrorResponseMessage = GsonBuilder().create().fromJson(response.errorBody()!!.string(), ErrorResponseMessage::class.java)
            emit(ApiResult.ApiError<Response>(response.raw().code, error.message))
        } else {
            // Used when the call failed and there is no error body, keeping the HTTP code with a
            // fixed message.
            emit(ApiResult.ApiError<Response>(response.raw().code, "Nie udało się wysłać danych - błąd nieznany"))
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        emit(ApiResult.ApiException<Response>(exception))
    }
}
