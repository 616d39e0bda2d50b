/*
 * Loads the bytes of a product image response into the row's image view with Glide; a null body
 * leaves the image unchanged.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import com.bumptech.glide.Glide
import okhttp3.ResponseBody
import retrofit2.Response

class ProductImageResponseHandler(private val holder: MultipleProductsEANAdapter.ViewHolder): (Response<ResponseBody>) -> Unit {
    override fun invoke(imageResponse: Response<ResponseBody>) {
        val imageData = imageResponse.body()?.bytes()
        imageData?.let {
            try {
                Glide.with(holder.itemView)
                    .load(imageData)
                    .into(holder.binding.productImage)
            }catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
