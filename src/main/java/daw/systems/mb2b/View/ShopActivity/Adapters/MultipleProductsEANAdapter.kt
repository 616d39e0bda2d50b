/*
 * Shows one row per product id and loads each row's details through the view model as the row is
 * bound. Each bind copies the cart-change listener onto the holder, then passes the holder, the
 * activity and the shared disposables to a ProductObserver. The cart callbacks and the image
 * response handler in this package work on that same ViewHolder, through its binding and
 * onCartToggle.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.app.Activity
import android.graphics.BlurMaskFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.RowMultipleProductsEanBinding
import io.reactivex.disposables.CompositeDisposable

class MultipleProductsEANAdapter(
    private val productIds: List<Int>,
    private val activity: Activity,
    private val viewModel: ShopActivityViewModel,
    private val onCartChanged: ((isAddedToCart: Boolean) -> Unit)?
) : RecyclerView.Adapter<MultipleProductsEANAdapter.ViewHolder>() {

    /**
     * Shared by every row's ProductObserver and disposed as a whole when the adapter leaves its
     * RecyclerView.
     */
    private val disposables = CompositeDisposable()
    lateinit var dialog: BottomSheetDialog

    override fun getItemCount(): Int = productIds.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productId = productIds[position]
        // Rows may only be bound once the dialog has been assigned
        dialog
        // Reassigned on every bind, so a recycled holder always carries this adapter's listener,
        // which may be null.
        holder.onCartToggle = onCartChanged

        // The cast throws ClassCastException if the activity is not a LifecycleOwner; the row is
        // filled later, when the details arrive.
        viewModel.queryDbProductDetails(productId).observeOnce(activity as LifecycleOwner, ProductObserver(viewModel, productId, activity, holder, disposables))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowMultipleProductsEanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once disposed, the composite also disposes anything added to it afterwards.
        disposables.dispose()
    }

    class ViewHolder(val binding: RowMultipleProductsEanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Invoked by the cart callbacks with true, and only after a successful add or removal.
         */
        var onCartToggle: ((Boolean) -> Unit)? = null

        companion object {
            const val VIEW_TYPE_DEFAULT = 0

            /**
             * Marks a row unavailable: a grey image, a visible notice, and blurred name, EAN,
             * stock, code and price text; nothing here undoes it.
             */
            fun applyGrayscaleStyle(binding: RowMultipleProductsEanBinding) {
                val colorMatrix = ColorMatrix().apply { setSaturation(0f) }
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                binding.productImage.colorFilter = colorFilter

                binding.unavailableText.visibility = View.VISIBLE

                // Blur mask filters are not drawn on hardware-accelerated canvases, so these views
                // switch to software layers first.
                binding.productNameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                binding.productEanText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                binding.productStockText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                binding.productCodeText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                binding.productPriceText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                val filter = BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL)

                binding.productNameText.paint.maskFilter = filter
                binding.productEanText.paint.maskFilter = filter
                binding.productStockText.paint.maskFilter = filter
                binding.productCodeText.paint.maskFilter = filter
                binding.productPriceText.paint.maskFilter = filter
            }
        }
    }
}
