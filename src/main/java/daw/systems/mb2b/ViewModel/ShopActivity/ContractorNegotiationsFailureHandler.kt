/*
 * Handles a failed contractor negotiations request by printing the stack trace and posting a fixed
 * connection error message to searchProductsResult as a failure.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

internal class ContractorNegotiationsFailureHandler (
    private val viewModel: ShopActivityViewModel
): (Throwable) -> Unit {
    override operator fun invoke(t: Throwable) {
        t.printStackTrace()
        viewModel.searchProductsResult
            .postValue(Result.failure(ConnectionError("Błąd połaczenia z serwerem.")))
    }
}
