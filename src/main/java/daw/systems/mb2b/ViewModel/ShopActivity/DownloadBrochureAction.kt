/*
 * Handles a brochure download response. If the response is successful and has a body, it starts a
 * new thread running DownloadBrochureCallback with the same arguments; otherwise it throws
 * NullPointerException.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.content.Context
import daw.systems.mb2b.Utilities.ResponseGetBrochure
import retrofit2.Response

class DownloadBrochureAction(
    private val viewModel: ShopActivityViewModel?,
    private val brochureId: Int,
    private val context: Context?,
    private val fileName: String?
) : (Response<ResponseGetBrochure>) -> Unit {
    override fun invoke(response: Response<ResponseGetBrochure>) {
        if (response.isSuccessful && response.body() != null) {

            // The database update and file write run on a new thread, so invoke returns at once.
            Thread(DownloadBrochureCallback(response, viewModel, brochureId, context, fileName)).start()
        } else {
            throw NullPointerException()
        }
    }
}
