/*
 * Reports a network failure of a negotiation proposition as a ConnectionError on
 * negotiationPropositionResult; a null message becomes the text null.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

internal class PostNegotiationPropositionErrorHandler(
    private val viewModel: ShopActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.negotiationPropositionResult.postValue(Result.failure(ConnectionError(throwable.message.toString())))
    }
}
