/*
 * Returns a Boolean callback: true starts InsertContractorNegotiationsTask on a new thread, with
 * the body cast to NegotiationsWithProposals and a result callback built from the same response;
 * false posts a LocalDBError to searchProductsResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.LocalDBError
import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import retrofit2.Response

fun ShopActivityViewModelGetContractorNegotiationsCallback(viewModel: ShopActivityViewModel, response: Response<*>): (Boolean) -> Unit {
    return {
        if (it) {
            Thread(
                InsertContractorNegotiationsTask(
                    viewModel,
                    (response.body()!! as NegotiationsWithProposals),
                    ShopActivityViewModelGetContractorNegotiationsResult(viewModel, response)
                )
            ).start()
        } else {
            viewModel.searchProductsResult.postValue(Result.failure(LocalDBError("Błąd operacji na bazie danych.")))

        }
    }
}
