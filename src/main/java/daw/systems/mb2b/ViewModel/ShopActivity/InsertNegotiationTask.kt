/*
 * Builds a Negotiations value with an AWAITING result and the current time as both timestamps,
 * then throws NullPointerException, so every call ends in that exception.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.db.NegotiationResult
import daw.systems.mb2b.Utilities.db.Negotiations
import org.joda.time.DateTime

internal class InsertNegotiationTask : () -> Unit {

    override operator fun invoke() {
        val negotiationObject =
            Negotiations(
                0,
                NegotiationResult.AWAITING,
                0,
                1,
                null,
                DateTime().toString(),
                DateTime().toString(),
                null,
                null,
                null,
                null,
                null,
                null
            )
        throw NullPointerException()
    }
}
