/*
 * Returns a Boolean callback: true starts InsertNegotiationsV2Task on a new thread with the body
 * cast to NegotiationsWithProposals, and false posts a fixed failure message to
 * searchProductsResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.NegotiationsWithProposals
import daw.systems.mb2b.Utilities.ServerErrorResponse
import retrofit2.Response

fun ShopActivityViewModelGetAllNegotiationsCallback(
    viewModel: ShopActivityViewModel, response: Response<*>
): (Boolean) -> Unit = {
    if (it) {
        Thread(
            InsertNegotiationsV2Task(
                (response.body()!! as NegotiationsWithProposals),
                viewModel
            )
        ).start()
    } else {
        viewModel.searchProductsResult.postValue(Result.failure(ServerErrorResponse("Błąd zapisywania negocjacji w bazie danych.")))
    }
}
