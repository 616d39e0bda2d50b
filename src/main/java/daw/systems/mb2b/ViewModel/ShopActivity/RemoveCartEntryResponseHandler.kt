/*
 * Maps the HTTP response of a cart-entry removal onto the view model's removeCartEntryResult
 * LiveData; postValue is used, so the handler may run on any thread.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ServerErrorResponse
import daw.systems.mb2b.Utilities.StatusCode

import retrofit2.Response

/**
 * Reports the outcome of removing a cart entry through removeCartEntryResult.
 */
internal class RemoveCartEntryResponseHandler(
        private val model: ShopActivityViewModel
) : ((Response<*>) -> Unit) {
    override fun invoke(argument: Response<*>) {
        // Both checks must hold: any other status, even another successful one, is reported as a
        // ServerErrorResponse built from the error body's toString.
        if (argument.isSuccessful && StatusCode.fromInt(argument.code()) == StatusCode.NoContent) {
            model.removeCartEntryResult.postValue(Result.success(true))
        } else {
            model.removeCartEntryResult.postValue(
                    Result.failure(
                            ServerErrorResponse(argument.errorBody().toString())
                    )
            )
        }
    }
}
