/*
 * Reports a network failure when posting new negotiations as a ConnectionError on
 * productUnitsResult, the same LiveData the response handler uses.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

internal class PostNewNegotiationsErrorHandler(
    private val viewModel: ShopActivityViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.productUnitsResult.postValue(Result.failure(ConnectionError(throwable.message.toString())))
    }
}
