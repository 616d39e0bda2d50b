/*
 * Shows the products of an order as read-only rows: name, unit, quantity and a two-decimal price,
 * with the note view hidden. When DataHolder.loadThumbnails is set, each bind clears the row's
 * image and starts an Rx request for the product's thumbnail on the io scheduler. The bytes are
 * then handed to Glide on the main thread. When the flag is not set, the image view is hidden.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.databinding.ListItemOrderDetailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The list is held as given and read by index; the adapter itself never changes it, so rows match
 * it only while the caller leaves it unchanged.
 */
class OrderReAddAdapter(private val orderProducts: List<OrderProduct>) :
    RecyclerView.Adapter<OrderReAddAdapter.ViewHolder>() {
    override fun getItemCount(): Int = orderProducts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: OrderProduct = orderProducts[position]

        with(holder.binding) {
            productName.text = product.productName
            productUnit.text = "Jednostka: ${product.unit}"
            productQuantity.text = "Ilość: ${product.quantity}"
            // Set on every bind, so a recycled row never keeps a visible note.
            productNote.visibility = View.GONE

            // Writes the price on every bind. A locale comma decimal
            // separator is replaced by a dot, so 12.5 shows "12.50 zł".
            productPrice.text = String.format(
                "%.2f",
                product.price
            ).replace(",", ".") + " zł"

            if (DataHolder.loadThumbnails) {
                // Load the thumbnail of the bound product on every bind; the previous product's
                // image is cleared first.
                Glide.with(holder.itemView).clear(productThumbnail)
                productThumbnail.setImageDrawable(null)
                try {
                    Requests.productThumbnail(product.productId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The response can arrive after this holder has been recycled for
                            // another row. The captured position is the one bound here, so a
                            // mismatch means the reply belongs to another product and is dropped.
                            // Example: bound at 3 and reused for 10 before the reply,
                            // adapterPosition is 10 and nothing is drawn.
                            if (holder.adapterPosition != position) return@subscribe
                            // A response without a body falls through the elvis to the
                            // missing_thumb drawable, so the row shows a placeholder rather than
                            // staying empty.
                            it.body()?.let {
                                Glide.with(holder.itemView)
                                    .load(it.bytes())
                                    .into(productThumbnail)
                            }

                                ?: run {
                                /* load default thumbnail */
                                Glide.with(holder.itemView)
                                    .load(R.drawable.missing_thumb)
                                    .into(productThumbnail)
                            }
                        }, {
                            // A failed request is only logged, and the thumbnail view stays
                            // empty.
                            Log.e(
                                "mb2b:", "OrderDetailsAdapter#onBindViewHolder: ${it.message}"
                            )
                        })
                } catch (e: Exception) {
                    // Errors thrown while building or subscribing to the request, as opposed to
                    // those delivered to the error callback, land here and are only logged at
                    // debug level.
                    Log.d("mb2b:", "$e")

                }
            } else {
                productThumbnail.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_order_detail, parent, false)
        // Inflated without attaching to the parent, since RecyclerView attaches rows itself; the
        // binding gives typed access to the row's children.
        return ViewHolder(ListItemOrderDetailBinding.bind(view))
    }

    class ViewHolder(val binding: ListItemOrderDetailBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
