/*
 * Logs a failed metadata send at debug level under the "SendMetaData" tag: first a fixed line,
 * then the throwable's message.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import android.util.Log

internal fun logSendMetaDataError(throwable: Throwable) {
    Log.d(
        "SendMetaData",
        "Błąd flow nie udało się wysałać danych"
    )
    // A missing message is logged as the text "null" by the string template.
    Log.d(
        "SendMetaData",
        "${throwable.message}"
    )
}
