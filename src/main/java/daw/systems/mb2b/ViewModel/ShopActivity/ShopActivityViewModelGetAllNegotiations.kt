/*
 * Returns a response handler that, on a successful OK response, starts DeleteAllNegotiationsAction
 * on a new thread with a follow-up callback, and otherwise posts the error body's text to
 * searchProductsResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode
import retrofit2.Response

fun ShopActivityViewModelGetAllNegotiations(viewModel: ShopActivityViewModel): (Response<*>) -> Unit {
    return {
        when {
            it.isSuccessful && StatusCode.fromInt(it.code()) == StatusCode.OK -> {
                val callback = ShopActivityViewModelGetAllNegotiationsCallback(viewModel, it)
                Thread(DeleteAllNegotiationsAction(viewModel,callback)).start()
            }
            else -> { viewModel.searchProductsResult.postValue(Result.failure(ServerErrorResponse("${it.errorBody()}")))}
        }
    }
}
