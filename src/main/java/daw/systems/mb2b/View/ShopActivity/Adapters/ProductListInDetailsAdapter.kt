/*
 * Binds a list of products into small rows, each with a name, a VAT-raised price and an optional
 * thumbnail. Each bind clears the old image and starts a thumbnail request on the io scheduler;
 * the result is delivered on the main thread, and the subscription is kept in disposables. Results
 * that arrive after the holder has moved to another position are dropped, so a recycled row never
 * shows another product's image.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.ProductsWithPrices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProductListInDetailsAdapter(val items: List<ProductsWithPrices>) :
    RecyclerView.Adapter<ProductListInDetailsAdapter.ViewHolder>() {

    private val disposables = CompositeDisposable()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mholder = holder

        val price =
            with(items[position]) {
                // A non-null vat other than "0.0" is added as a percentage; for example, 8.0 with
                // vat "8" gives 8.64.
                if (vat != null && vat != "0.0" && vat != "0.0") {
                    price * ((vat!!.toDouble() / 100) + 1)
                } else price
            }
        // Formatted with the default locale, so the decimal separator may be a comma.
        val fmtPrice = String.format("%.2f", price)

        mholder.priceView.text = fmtPrice
        val name = items[position].name
        mholder.nameView.text = name
        if (DataHolder.loadThumbnails) {
            // The previous product's image is cleared, then this product's thumbnail is requested.
            Glide.with(holder.itemView).clear(holder.imageView)
            holder.imageView.setImageDrawable(null)
            Requests.productThumbnail(items[position].productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The holder now shows another item, so this result is ignored.
                        if (holder.adapterPosition != position) return@subscribe
                        val bytes = it.body()?.bytes()
                        if (bytes != null) {
                            try {
                                if(holder.itemView.context!=null)
                                // The bytes go to Glide; a missing body loads the no-photo
                                // drawable instead, and exceptions from either load are printed.
                                Glide.with(holder.itemView).load(bytes).into(holder.imageView)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            try {
                                Glide.with(holder.itemView).load(R.drawable.ic_no_photo)
                                    .into(holder.imageView)
                            } catch (ill: IllegalStateException) {
                                ill.printStackTrace()
                            }
                        }
                    }, {
                        // Request errors are only logged, and the row keeps an empty image.
                        Log.e(
                            "mb2b:",
                            "ProductListInDetailsAdapter#onBindViewHolder: ${it.message}"
                        )
                    }).also {
                    disposables.add(it)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context).inflate(R.layout.small_product_layout, parent, false)
        return ViewHolder(inflater!!)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView = view.findViewById<TextView>(R.id.product_state_name)
        val priceView = view.findViewById<TextView>(R.id.product_state_price)
        val imageView = view.findViewById<ImageView>(R.id.product_state_image)
    }
}
