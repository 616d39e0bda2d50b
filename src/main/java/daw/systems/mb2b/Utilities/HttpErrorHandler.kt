/*
 * Turns a failed HTTP response into a title and message pair: a JSON error body parsed as
 * ErrorHandler takes priority, and otherwise fixed Polish text is chosen by status code.
 */
package daw.systems.mb2b.Utilities

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import okhttp3.ResponseBody

fun httpErrorHandler(code: Int, errorBody: ResponseBody?): Pair<String, String> {
    var errorHandler: ErrorHandler? = null

    if (errorBody != null) {
        try {
            // Reading the body consumes it in OkHttp, so the caller cannot read it again
            // afterwards.
            val body = errorBody.string()
            if (body.isNotBlank()) {
                errorHandler = Gson().fromJson(body, ErrorHandler::class.java)
            }
        } catch (ex: JsonSyntaxException) {
            // Malformed JSON only logs the trace, so errorHandler stays null and the status-code
            // fallback below applies.
            ex.printStackTrace()
        }
    }

    return if (errorHandler != null) {
        Pair(errorHandler.title, errorHandler.errorMessage)

    } else {
        // For example, 503 falls in 500..599 and gets the server-error text, while 400 or 402
        // reaches the else branch.
        when {
            (code == 401) -> Pair(
                "Błąd autoryzacji",
                "Brak lub błędne uwierzytelnienie. \nKod błędu: $code"
            )
            (code == 403) -> Pair(
                "Błąd uprawnień",
                "Podany użytkownik nie ma uprawnień do tej funkcji. \nKod błędu: $code"
            )
            (code == 404) -> Pair(
                "Błąd serwera",
                "Podana funkcja nie została znaleziona. \nKod błędu: $code"
            )
            (code == 406) -> Pair(
                "Błąd zapytania",
                "Zapytanie nie przeszło walidacji. \nKod błędu: $code"
            )
            (code in 500..599) -> Pair(
                "Wewnętrzny błąd serwera",
                "Kod błędu: $code"
            )
            else -> Pair(
                "Błąd serwera",
                "Przyczyna nieznana. \nKod błędu: $code"
            )
        }
    }
}
