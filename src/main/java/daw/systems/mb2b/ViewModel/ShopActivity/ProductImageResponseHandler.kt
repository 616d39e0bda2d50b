/*
 * Handles a product image response. A successful reply's body is cast to ResponseBody and passed
 * to the view model's FullimageDecoderThread, which is started at once. A null body, or an
 * unsuccessful reply (tagged E2), sets a ConnectionError failure on productImageData.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import daw.systems.mb2b.Utilities.ConnectionError
import okhttp3.ResponseBody
import retrofit2.Response

internal class ProductImageResponseHandler (
    private val viewModel: ShopActivityViewModel
):(Response<Any?>) -> Unit {
    override operator fun invoke(response: Response<Any?>){
        if (response.isSuccessful) {
            response.body()?.let { it as ResponseBody
                viewModel.FullimageDecoderThread(it).start()
            } ?: run { viewModel.productImageData.value = Result.failure(ConnectionError("Brak zdjęcia.")) }
        } else { viewModel.productImageData.value = Result.failure(ConnectionError("Brak zdjęcia. (E2)")) }
    }
}
