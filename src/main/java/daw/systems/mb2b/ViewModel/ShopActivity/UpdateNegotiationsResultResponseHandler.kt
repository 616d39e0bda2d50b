/*
 * Reads a list of negotiation checks from the response body. For each check whose result is
 * ACCEPTED or REJECTED, it starts a separate thread running UpdateNegotiationResultTask to store
 * that result. Checks with any other result are ignored, as are a null or empty body. Nothing is
 * posted back to the view model, and the threads are not awaited.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.NegotiationCheck
import daw.systems.mb2b.Utilities.db.NegotiationResult

import kotlin.concurrent.thread

import retrofit2.Response

class UpdateNegotiationsResultResponseHandler(private val viewModel: ShopActivityViewModel?) : Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        // The body is first cast only to a collection so a null or empty body can be skipped
        // before any element is used.
        val checkNegotiations = response.body() as MutableCollection<*>?
        if (checkNegotiations != null) {
            if (checkNegotiations.isNotEmpty()) {
                // The cast is unchecked, so an element that is not a NegotiationCheck fails only
                // when it is read below.
                val filteredCheckNegotiations = response.body() as MutableList<NegotiationCheck>?
                filteredCheckNegotiations?.forEach {check ->
                    val payloadResult = check.negotiationResult
                    // Each qualifying check gets its own thread, so five matches start five
                    // concurrent database updates with no set order.
                    if (payloadResult == NegotiationResult.ACCEPTED || payloadResult == NegotiationResult.REJECTED) {
                        thread(
                            start = true,

                            block = UpdateNegotiationResultTask(
                                viewModel = viewModel,
                                result = payloadResult,
                                check = check,
                            )
                        )
                    }
                }
            }
        }
    }
}
