/*
 * Logs realization dialog failures under the tag "mb2b:".
 */
package daw.systems.mb2b.View.ShopActivity

import android.util.Log

object NegotiationRealizationDialogErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Log.e("mb2b:", "NegotiationFragment#NegotiationRealizationDialog: ${p1.message}")
    }
}
