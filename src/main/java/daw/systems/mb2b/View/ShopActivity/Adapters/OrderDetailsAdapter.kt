/*
 * Lists the products of an order, one row per OrderProduct, with a 1-based index, name, unit,
 * quantity, a formatted price and, when DataHolder.loadThumbnails is set, a thumbnail downloaded
 * through Requests. getItemViewType returns the position, so every row has its own holder type and
 * a holder keeps what it showed for that row. The price and drawable checks in onBindViewHolder
 * depend on that. Every thumbnail request is added to one CompositeDisposable, which is disposed
 * when the adapter is detached from its RecyclerView, cancelling pending downloads.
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
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

class OrderDetailsAdapter(
    private val items: List<OrderProduct>
) : RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder>() {
    /**
     * Collects every thumbnail request so onDetachedFromRecyclerView can cancel them in one call.
     */
    private val disposables = CompositeDisposable()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val indexView: TextView = view.findViewById(R.id.index) as TextView
        val thumbnailView: ImageView = view.findViewById(R.id.thumbnail) as ImageView
        val productNameView: TextView = view.findViewById(R.id.prod_name) as TextView
        val priceView: TextView = view.findViewById(R.id.price) as TextView
        val unitView: TextView = view.findViewById(R.id.unit) as TextView
        val quantityView: TextView = view.findViewById(R.id.adapter_product_tv_quantity) as TextView

    }

    override fun getItemCount(): Int {
        return items.size
    }

    // every position gets its own view type, so holders are not shared between rows
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_details, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions are 0-based, so the first row shows "1".
        holder.indexView.text = (position + 1).toString()
        holder.productNameView.text = items[position].productName
        holder.unitView.text = "Jednostka: ${items[position].unit}"
        holder.quantityView.text = "Ilość: ${items[position].quantity}"

        // The price is written only while the label is empty or "0", so a rebind keeps an already
        // shown price. Example: price 12.5 formats as "12.50", or "12,50" under a comma-decimal
        // locale, and the replace turns both into "12.50 zł".
        if (holder.priceView.text.isEmpty() || holder.priceView.text == "0") {
            holder.priceView.text = "${
                String.format(
                    "%.2f",
                    items[position].price
                ).replace(",", ".")
            } zł"
        }

        if (DataHolder.loadThumbnails) {
            with(holder.thumbnailView) {
                // A null drawable means no thumbnail has been drawn in this holder yet; once one
                // is set, rebinding makes no new request.
                if (drawable == null) {
                    val disposable: Disposable = Requests.productThumbnail(items[position].productId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                            object : DisposableSingleObserver<Response<ResponseBody>>() {
                                override fun onSuccess(t: Response<ResponseBody>) {
                                    // A missing body falls back to the placeholder drawable.
                                    val img = t.body()?.bytes()
                                    (if (img != null)
                                        Glide.with(holder.itemView)
                                            .load(img)
                                    else
                                        Glide.with(holder.itemView)
                                            .load(R.drawable.ic_no_image_available)
                                            ).into(holder.thumbnailView)
                                }

                                override fun onError(e: Throwable) {
                                    // The error is only logged; the drawable stays null, so a
                                    // later bind of this row requests the thumbnail again.
                                    Log.e("mb2b:", "OrderDetailsAdapter#onBindViewHolder: ${e.message}")
                                }
                            }
                        )
                    disposables.add(disposable)
                }
            }
        } else holder.thumbnailView.visibility = View.GONE
    }

    /**
     * Cancels every thumbnail request still pending.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        //dispose all cancellable calls
        disposables.dispose()
    }
}
