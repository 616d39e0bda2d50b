/*
 * Runs on the thread started by DownloadBrochureAction. It first stores the brochure's metadata,
 * then decodes the Base64 blob into the private file fileName.pdf, and finally posts true or false
 * to brochureDownloadResult.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.content.Context
import android.util.Base64
import daw.systems.mb2b.Utilities.ResponseGetBrochure
import retrofit2.Response

class DownloadBrochureCallback(
    private val response: Response<ResponseGetBrochure>,
    private val viewModel: ShopActivityViewModel?,
    private val brochureId: Int,
    private val context: Context?,
    private val fileName: String?
) : () -> Unit {

    override fun invoke() {
        try {
            viewModel!!.brochuresDao.updateBrochureMetadata(
                brochureId,
                response.body()!!.metadata
            )
            // MODE_PRIVATE replaces any existing file with that name, and use closes the stream
            // even if the write throws.
            context!!.openFileOutput("$fileName.pdf", Context.MODE_PRIVATE)
                .use { outputStream ->
                    outputStream.write(Base64.decode(response.body()!!.blob, Base64.NO_WRAP))
                }
            // postValue is used instead of setValue because this code runs off the main thread.
            viewModel.brochureDownloadResult.postValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel!!.brochureDownloadResult.postValue(false)
        }
    }
}
