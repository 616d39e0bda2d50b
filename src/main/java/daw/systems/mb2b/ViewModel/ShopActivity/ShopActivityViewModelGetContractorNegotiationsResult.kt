/*
 * Returns a callback that ignores its Boolean and posts the response body as a success.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import retrofit2.Response

fun ShopActivityViewModelGetContractorNegotiationsResult(
    viewModel: ShopActivityViewModel, response: Response<*>
): (Boolean) -> Unit = {
    viewModel.searchProductsResult.postValue(Result.success(response.body()!!))
}
