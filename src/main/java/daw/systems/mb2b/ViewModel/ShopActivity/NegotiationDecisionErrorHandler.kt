/*
 * Turns a failed negotiation-decision call into a ConnectionError failure on
 * negotiationDecisionResult, using the throwable's message, so any thread can post it.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

internal class NegotiationDecisionErrorHandler(
    private val viewModel: ShopActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.negotiationDecisionResult.postValue(
            Result.failure(
                ConnectionError(throwable.message.toString())
            )
        )
    }
}
