/*
 * Maps the logistic minimum response onto logisticMinResult. A successful reply yields its
 * logisticMin value, and any other reply yields a failure carrying the HTTP status message.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.LogisticMin
import retrofit2.Response

internal class LogisticMinResponseHandler (
    private val viewModel: ShopActivityViewModel?
): (Response<LogisticMin>) -> Unit {
    override operator fun invoke(response: Response<LogisticMin>){
        viewModel!!.logisticMinResult.value =
            if (response.isSuccessful) Result.success((response.body()!! as LogisticMin).logisticMin)
            else Result.failure(Throwable(response.raw().message))
    }
}
