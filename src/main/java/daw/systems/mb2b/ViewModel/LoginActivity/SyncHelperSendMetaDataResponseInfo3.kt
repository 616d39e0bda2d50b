/*
 * Logs each metadata-send result at debug level under the "SendMetaData" tag. Success logs a fixed
 * line. Error and exception results first log a fixed notice and then a detail line built from the
 * result.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log
import daw.systems.mb2b.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal object SyncHelperSendMetaDataResponseInfo3:FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        Log.d(
            "SendMetaData",
            when (value) {
                is ApiResult.ApiSuccess -> {
                    "Udało się wysłać dane"
                }
                is ApiResult.ApiError -> {
                    Log.d(
                        "SendMetaData",
                        "Nie udało się wysłać danych"
                    )
                    // For example, message "Bad" with code 400 gives "Bad 400".
                    StringBuilder().append(value.message).append(" ").append(value.code).toString()
                }
                is ApiResult.ApiException -> {
                    Log.d(
                        "SendMetaData",
                        "Wystąpił błąd w wysyłaniu danych"
                    )
                    // The cause is followed by a single trailing space.
                    StringBuilder().append(value.cause).append(" ").toString()
                }
                else -> "Nie powinno się zdarzyć"
            }
        )
    }
}
