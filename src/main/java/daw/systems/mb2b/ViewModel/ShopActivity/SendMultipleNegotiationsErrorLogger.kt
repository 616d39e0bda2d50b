/*
 * Logs the received error under a debug tag and then throws NullPointerException, so the caller
 * gets that exception after the log line.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

internal class SendMultipleNegotiationsErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.d("mb2bDebugTag", "Error sendMultipleNegotiations: $error")
        throw NullPointerException()
    }
}
