package daw.systems.mb2b.View.ShopActivity.Adapters

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * [ProductObserver] fills a product row from a [ProductDetail].
 * If product thumbnails should be displayed (global preference `loadThumbnails`)
 * and the row has none yet, it starts a thumbnail download task.
 */
class ProductObserver(
    private val viewModel: ShopActivityViewModel,
    private val productId: Int,
    private val activity: Activity,
    private val holder: MultipleProductsEANAdapter.ViewHolder,
    private val disposables: CompositeDisposable
) : Observer<ProductDetail> {
    /**
     * Each emission starts the cart and stock lookups again, then refills the texts.
     */
    override fun onChanged(pr: ProductDetail) {
        MultipleProductsEANAdapter.ViewHolder.VIEW_TYPE_DEFAULT
        val binding = holder.binding

        // region -- BEGIN: Initialize the elements
        viewModel.checkIfInCart(productId).observeOnce(
            activity as LifecycleOwner,
            ShopChangeObserver(0, holder)
        )

        // Both lookups cast the activity to LifecycleOwner, so a plain Activity throws
        // ClassCastException before any text is set.
        viewModel.queryDbProductStock(productId).observeOnce(
            activity as LifecycleOwner,
            EanPriceObserver(
                holder, viewModel, productId, activity
            )
        )

        // If reading the product throws, the row turns gray with placeholder texts instead of
        // keeping the previous values.
        try {
            val prName = pr.name
            val prPrice = pr.price.toString()
            val prUnit = pr.unit

            // Initial fill of the texts
            binding.productName.text = prName
            // The price uses its default toString, so 12.5 shows as "12.5 zł", with no fixed
            // decimals.
            binding.productPrice.text = "$prPrice zł"
            binding.productUnit.text = prUnit
        } catch (e: Exception) {
            MultipleProductsEANAdapter.ViewHolder.applyGrayscaleStyle(binding)

            binding.productName.text = "Błąd" // Name
            binding.productPrice.text = "##" // Price
            binding.productUnit.text = "##" // Unit

            e.printStackTrace()
        }
        // endregion -- END: Initialize the elements

        // region -- BEGIN: Download product's thumbnail. Only if it was not already downloaded.
        if (DataHolder.loadThumbnails){
            // Only an empty thumbnail view starts a request. Any drawable already present,
            // whatever its source, counts as loaded.
            if(binding.productThumbnail.drawable == null){
                // The request runs on the IO scheduler and delivers on the main thread, where the
                // handlers touch views.
                val requestCall = Requests.productThumbnail(productId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                // Tags 2 and 3 take the MultipleProductsEANAdapter branch in Function1Consumer
                // before calling the handlers.
                requestCall.subscribe(

                    Function1Consumer(
                        2,
                        { ProductImageResponseHandler(holder)(it as Response<ResponseBody>) }
                    ),

                    Function1Consumer(
                        3,
                        { ProductImageErrorLogger(it as Throwable) }
                    )
                ).also {
                    // Disposing the shared container cancels pending downloads. If it is already
                    // disposed, add disposes this subscription at once.
                    disposables.add(it)
                }
            }
        }
        // endregion -- END: Download product's thumbnail
    }
}
