/*
 * Handles the server's version response. A status other than OK, or a missing body, shows a long
 * toast, logs an error and returns. Otherwise the installed version code is compared with the
 * server's codes to decide whether to show the update dialog and whether the update is mandatory.
 */
package daw.systems.mb2b.Utilities

import android.content.Context
import android.util.Log
import android.widget.Toast
import retrofit2.Response

class VersionCheckCallback(
    private val context: Context,
    private val myVersionCode: Int,
    private val myVersionName: String
) : Function1<Response<VersionResponse>, Unit> {

    /**
     * @param response: api response
     */
    override fun invoke(response: Response<VersionResponse>) {
        // StatusCode.fromInt maps the HTTP code; any code that does not map to OK takes the early
        // return below.
        val responseStatus = StatusCode.fromInt(response.code())
        if (responseStatus != StatusCode.OK) {
            Toast.makeText(
                context,
                "Nie udało się połączyć z serwerem w celu sprawdzenia wersji.",
                Toast.LENGTH_LONG
            ).show()
            Log.e("mb2b:", "HelperDialogs#versionCheckerDialog e1: ${response.errorBody()}")
            return
        }
        val body: VersionResponse
        try {
            // A null body makes !! throw, and getOrThrow rethrows that exception into the catch
            // below.
            body = runCatching { response.body()!! }.getOrThrow()
        } catch (t: Throwable) {
            Log.e("mb2b:", "HelperDialogs#versionCheckerDialog e2: ${t.message}")
            Toast.makeText(
                context,
                "Nie udało się odczytać wersji aplikacji z serwera.",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // The update is mandatory when the installed code is below minCompatCode. For example,
        // installed 10, minCompatCode 12 and versionCode 15 make the install both mandatory to
        // update and outdated.
        val isMandatory = myVersionCode < body.minCompatCode
        val badVersion = myVersionCode < body.versionCode
        // When the installed code is not below versionCode, only a debug log is written and no
        // dialog is shown, whatever isMandatory holds.
        if (!badVersion) {
            Log.d(
                "mb2b:",
                "HelperDialogs#versionCheckerDialog d1: Lokalna wersja jest aktualna. Nie pokazuję alertu."
            )
            return
        }
        // Reached only when the server reports a versionCode higher than the installed one.
        HelperDialogs.showVersionDialog(context, isMandatory, body, myVersionName)
    }
}
