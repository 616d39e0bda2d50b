/*
 * Binds cart entries to rows of a RecyclerView, filling in the name, unit, quantity, price and a
 * 1-based row number from each CartProducts item. When DataHolder.loadThumbnails is set and the
 * row has no image yet, it fetches the product thumbnail through Requests on the io scheduler and
 * hands the bytes to Glide on the main thread. Each of those subscriptions goes into one
 * CompositeDisposable. Binding also asks the units DAO, which is fetched in onCreateViewHolder,
 * for a conversion value and passes the result to PriceTextObserver. Rows whose available amount
 * is zero or below are greyed out and blurred or struck through, and onViewRecycled empties the
 * thumbnail so the next bind requests it again.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.app.Activity
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.CartsInterface
import daw.systems.mb2b.Utilities.db.UnitsInterface
import daw.systems.mb2b.Utilities.observeOnce
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The list is used as given and read by position on every bind, so changes to it need a matching
 * notify call before they show.
 */
class CartAdapter(
    fragmentActivity: FragmentActivity,
    val items: ArrayList<CartProducts>
) : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    private val activity: Activity = fragmentActivity

    /**
     * Collects every thumbnail request subscription started in onBindViewHolder.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until onCreateViewHolder assigns them; onBindViewHolder skips the unit conversion while
     * unitsInterface is null.
     */
    private var unitsInterface: UnitsInterface? = null
    private var cartsInterface: CartsInterface? = null

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position and calls onCreateViewHolder for each new position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items
        holder.nameLabel.text = product[position].name
        holder.unitLabel.text = "Jednostka: ${product[position].unit}"
        holder.quantityLabel.text = "Ilość: ${product[position].quantity}"
        // For price 12.5 and primary unit kg this shows 12.5 zł/kg.
        holder.priceLabel.text = "${product[position].price} zł/${product[position].primaryUnit}"
        // Rows are numbered from 1, so position 0 shows 1.
        val pos = position + 1
        holder.positionLabel.text = pos.toString()
        val loadThumbnails = DataHolder.loadThumbnails
        val thumbnail = holder.thumbnail
        // A holder that still has its image, such as one rebound without being recycled, skips the
        // network request.
        if (loadThumbnails && thumbnail.drawable == null) {
            val productIdLocal = product[position].productId
            val apiCall = Requests.productThumbnail(productIdLocal)
            val apiCallObservable =
                apiCall
                    .subscribeOn(Schedulers.io()) // to set up a desired Scheduler for subscribeOn(Scheduler)
                    .observeOn(AndroidSchedulers.mainThread()) // to set up a desired Scheduler for observeOn(Scheduler)
            // A null body gives a null byte array and falls back to the ic_noimage drawable; on
            // error the message is logged and the image stays empty, so a later bind tries again.
            disposables.add(
                apiCallObservable.subscribe(
                    { response ->
                        val responseBody = response.body()
                        val byteArray = responseBody?.bytes()
                        try {
                            if (byteArray != null) {
                                Glide.with(holder.itemView)
                                    .load(byteArray)
                                    .into(holder.thumbnail)
                            } else {
                                Glide.with(holder.itemView)
                                    .load(R.drawable.ic_noimage)
                                    .into(holder.thumbnail)
                            }
                        } catch (e: IllegalArgumentException) {
                            // An IllegalArgumentException from Glide is printed and the row keeps
                            // whatever image it had.
                            e.printStackTrace()
                        }
                    },
                    { throwable ->
                        Log.e("mb2b:", "CartAdapter#onBindViewHolder: ${throwable.message}")
                    }
                )
            )
        }
        unitsInterface?.let {
            // The lookup is keyed on the product id and the row's own unit; a null result skips
            // the price update.
            val converter = it.getConversionValue(items[position].productId, items[position].unit)
            // The item view's context is cast to LifecycleOwner, so the adapter needs a host that
            // is one, such as the FragmentActivity passed in; PriceTextObserver receives the
            // holder, this adapter and the position.
            converter?.let { converterLd ->
                converterLd.observeOnce(
                    holder.itemView.context as LifecycleOwner,
                    PriceTextObserver(holder, this, position)
                )
            }
        }

        // sprawdzanie, czy produkt jest dostępny
        // disable if not available
        if (items[position].amountAvailable <= 0.0) {
            holder.unavailableBadge.visibility = View.VISIBLE
            // A saturation of 0 turns the thumbnail greyscale.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val imageFilter = ColorMatrixColorFilter(matrix)
            thumbnail.colorFilter = imageFilter

            // make text decoration "Strikethrough"
            val isBlurred = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            // From API 28 (Android P) the labels get a normal blur with radius 5; older versions
            // get the strike-through paint flag instead.
            if (isBlurred) {
                val filter = BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL)
                holder.nameLabel.paint.maskFilter = filter
                holder.subtitleLabel.paint.maskFilter = filter
                holder.quantityLabel.paint.maskFilter = filter
                holder.unitLabel.paint.maskFilter = filter
                holder.priceLabel.paint.maskFilter = filter
                holder.stockLabel.paint.maskFilter = filter
            } else {
                holder.nameLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.subtitleLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.quantityLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.unitLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.priceLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.stockLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_listed_cart_product, parent, false)
        // The DAOs are fetched again for each created holder; with one view type per position,
        // this runs once for each row position that gets a holder.
        unitsInterface = AppDatabase.getInstance(activity).unitsInterface()
        cartsInterface = AppDatabase.getInstance(activity).cartsInterface()
        return ViewHolder(view, view.context)
    }

    /**
     * The casts fail at construction if the layout lacks a view with one of these ids or that view
     * has another type; the context argument is not stored.
     */
    class ViewHolder(v: View, context: Context) :
        RecyclerView.ViewHolder(v) {
        val nameLabel = v.findViewById(R.id.nameLabel) as TextView
        val subtitleLabel = v.findViewById(R.id.subtitleLabel) as TextView
        val quantityLabel = v.findViewById(R.id.quantityLabel) as TextView
        val unitLabel = v.findViewById(R.id.unitLabel) as TextView
        val priceLabel = v.findViewById(R.id.priceLabel) as TextView
        val stockLabel = v.findViewById(R.id.stockLabel) as TextView
        val thumbnail = v.findViewById(R.id.thumbnail) as ImageView
        val positionLabel = v.findViewById(R.id.positionLabel) as TextView
        val unavailableBadge = v.findViewById(R.id.unavailableBadge) as TextView
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clear the thumbnail to avoid image recycling with RV previous
        val thumbnail = holder.thumbnail
        // With the drawable null, the check in onBindViewHolder starts a fresh thumbnail request
        // on the next bind.
        thumbnail.setImageDrawable(null)
    }

}
