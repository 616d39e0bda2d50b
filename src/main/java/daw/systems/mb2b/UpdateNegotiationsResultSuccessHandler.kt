/*
 * Handles a response carrying negotiation checks: each ACCEPTED or REJECTED result is written
 * locally by an UpdateNegotiationResultTask on its own thread and logged, and any other result is
 * only logged. If at least one was written, it then invokes UpdateNegotiationsResultAction, so the
 * exception that action throws propagates to whoever invoked this handler.
 */
package daw.systems.mb2b

import android.util.Log
import daw.systems.mb2b.Utilities.NegotiationCheck
import daw.systems.mb2b.Utilities.db.NegotiationResult
import kotlin.concurrent.thread
import retrofit2.Response

class UpdateNegotiationsResultSuccessHandler(private val worker: NegotiationWorker) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // Any value other than a Response makes this cast throw.
        val response = t as Response<*>

        if (response.body() == null || (response.body() as Collection<*>).isEmpty()) {
            Log.d("mB2BDebugTag", "Statusy w bazie danych room i mb2b są takie same")
        }
        else {
            var count = 0

            val negotiationIds = ArrayList<Int>()

            (response.body() as List<NegotiationCheck>?)?.forEach {
                if(it.negotiationResult != NegotiationResult.ACCEPTED && it.negotiationResult != NegotiationResult.REJECTED) {
                    Log.d("mB2BDebugTag", "Brak negocajcji do aktualizacji")
                }
                else {
                    // The write threads are not awaited, so they may still be running when the
                    // action below is invoked.
                    thread(block = UpdateNegotiationResultTask(worker, it.negotiationResult, it))

                    Log.d("mB2BDebugTag", "Status negocjacji o id: ${it.negotiationId} został zmieniony na ${it.negotiationResult}")

                    negotiationIds.add(it.negotiationId)

                    count++
                }
            }

            if(count > 0) {
                UpdateNegotiationsResultAction()()
            }
        }
    }
}
