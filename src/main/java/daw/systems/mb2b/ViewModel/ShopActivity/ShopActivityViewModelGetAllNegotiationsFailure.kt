/*
 * Returns a failure handler posting the throwable's message to searchProductsResult as a
 * ConnectionError.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError

fun ShopActivityViewModelGetAllNegotiationsFailure(viewModel: ShopActivityViewModel): (Throwable) -> Unit {
    return {
        viewModel.searchProductsResult.postValue(Result.failure(ConnectionError("${it.message}")))
    }
}
