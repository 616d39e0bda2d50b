/*
 * Logs the error under a debug tag and does nothing else, so nothing is reported to observers.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

class UpdateNegotiationsResultErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Log.d("mB2BDebugTag", "Error updateNegotiationsResult: $e")
    }
}
