package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ResponseGetBrochure
import retrofit2.Response

class DownloadBrochureAction : (Response<ResponseGetBrochure>) -> Unit {
    override fun invoke(response: Response<ResponseGetBrochure>) {
        if (response.isSuccessful && response.body() != null) {

            // File work runs on a new thread; a failed or empty response throws instead.
            Thread(DownloadBrochureCallback(response)).start()
        } else {
            throw NullPointerException()
        }
    }
}
