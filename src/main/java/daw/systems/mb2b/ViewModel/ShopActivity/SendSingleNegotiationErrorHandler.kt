/*
 * Logs the failure of sending a single negotiation under a debug tag.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

class SendSingleNegotiationErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Log.d("mb2bDebugTag", "Error sendSingleNegotiation: $e")
        throw NullPointerException()
    }
}
