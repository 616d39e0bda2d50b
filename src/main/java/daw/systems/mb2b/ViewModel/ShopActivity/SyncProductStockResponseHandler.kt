/*
 * Handles the product stock sync reply. A successful reply with a body is written out by
 * ShopActivityViewModelFileSaver on a new thread. Any other reply becomes a failure carrying the
 * HTTP status message.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.content.Context

import kotlin.concurrent.thread

import okhttp3.ResponseBody

import retrofit2.Response

class SyncProductStockResponseHandler(
    private val viewModel: ShopActivityViewModel,
    private val context: Context,
) : Function1<Response<*>, Unit> {
    override fun invoke(response: Response<*>) {
        val body = response.body() as ResponseBody?
        if (response.isSuccessful && body != null) {
            // The saver gets its own thread so the body is read and written away from the caller's
            // thread.
            thread(
                start = true,
                block = ShopActivityViewModelFileSaver(
                    context = context,
                    viewModel = viewModel,
                    responseBody = body
                )
            )
            // Success is reported as soon as the save thread starts, not when the file is written.
            viewModel.productUnitsData.value = Result.success(true)
        } else {
            viewModel.productUnitsData.value = Result.failure(Throwable(response.raw().message.toString()))
        }
    }
}
