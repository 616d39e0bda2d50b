/*
 * Shows shop products as rows in a RecyclerView and reports taps on each row's add/edit button to
 * an optional listener. onCreateViewHolder reads the grey-out preference into grayOutInCart.
 * onBindViewHolder fills in prices, button style, availability and promotion marks, and may fetch
 * a thumbnail on a background thread before calling greyOutInCartItem on the main thread.
 * Thumbnail subscriptions are collected in one CompositeDisposable. onViewRecycled clears the
 * image so that a reused row fetches its thumbnail again.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.ProductsWithPrices
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers


/**
 * Adapter used for showing a list of products.
 */
class ProductListAdapter(val items: ArrayList<ProductsWithPrices>, val listener: OnButtonClickListener?, viewModel: ShopActivityViewModel) : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    /**
     * Holds the thumbnail request subscriptions started in onBindViewHolder.
     */
    private val disposables = CompositeDisposable()

    interface OnButtonClickListener {
        fun onButtonClick(product: ProductsWithPrices, position: Int)
    }

    /**
     * Set from the "gray_out_in_cart" preference whenever a holder is created; greyOutInCartItem
     * does nothing while it is false.
     */
    var grayOutInCart = false

    /**
     * Appends to the end of the list and notifies only the new range, so existing rows are not
     * rebound; for example, 20 rows plus 10 new ones gives notifyItemRangeInserted(20, 10).
     */
    fun addItems(itemsToAdd: List<ProductsWithPrices>) {
        val oldsize = items.size
        items.addAll(itemsToAdd)
        notifyItemRangeInserted(oldsize, itemsToAdd.size)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        // The id is the hash of the product id, widened to Long.
        return items[position].productId.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView never hands a holder filled for
        // one position to another. The price check in onBindViewHolder relies on this to skip rows
        // that already show a price.
        return position
    }

    /**
     * Greys out a row only when its product is already in the cart and grayOutInCart is set: texts
     * turn light grey, both chips get the grey strike background and the image loses its colour.
     * It also runs from the thumbnail callback, after the image is set, using the position
     * captured at bind time.
     */
    fun greyOutInCartItem(position: Int, holder: ViewHolder) {
        try {
            if (items[position].alreadyInCart && grayOutInCart) {
                val mholder = holder.nameView
                val context = holder.context
                mholder.apply {
                    setTextColor(Color.LTGRAY)
                }
                holder.unitView.apply {
                    setTextColor(Color.LTGRAY)
                }
                holder.netPriceView.apply {
                    setTextColor(Color.LTGRAY)
                }
                holder.grossPriceView.apply {
                    setTextColor(Color.LTGRAY)
                }
                holder.priceLabelView.apply {
                    setTextColor(Color.LTGRAY)
                }

                holder.promotionView.background = context.getDrawable(R.drawable.chip_gray_strike)
                holder.promoBadgeView.background = context.getDrawable(R.drawable.chip_gray_strike)
                // A saturation of 0 maps every pixel to its grey value, turning the image black
                // and white.
                val matrix = ColorMatrix().apply {
                    setSaturation(0f)
                }
                val filter = ColorMatrixColorFilter(matrix)
                holder.imageView.colorFilter = filter
            }
        }
        catch (ex: IndexOutOfBoundsException) {
            // An out-of-range position is only printed, and the row stays as it is.
            ex.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mholder = holder

        val name = items[position].name
        mholder.nameView.text = name
        val unit = "zł/${items[position].unit}"
        mholder.unitView.text = unit
        val netPrice = mholder.netPriceView
        val grossPrice = mholder.grossPriceView
        val priceLabel = mholder.priceLabelView
        // Prices are written only while the whole-part view is empty or shows "0", so a holder
        // bound again for the same position keeps its text.
        if (grossPrice.text.isEmpty() || grossPrice.text == "0") {
            val price =
                with(items[position]) {
                    // A non-null vat other than "0.0" is read as a percentage and added; for
                    // example, price 10.0 with vat "23" gives 10.0 × 1.23 = 12.3.
                    if (vat != null && vat != "0.0" && vat != "0.0") {
                        price * ((vat!!.toDouble() / 100) + 1)
                    } else price
                }
            // Formats with two decimals and turns a locale comma into a dot so the split on "."
            // works; 12.3 becomes "12.30", split into "12" and "30".
            val fmtPrice = String.format("%.2f", price).replace(",", ".")
            // The whole and the fractional part of the price are shown in separate views
            if (DataHolder.priceOrder) {
                val fmtPrice2 = String.format("%.2f", items[position].price).replace(",", ".")
                grossPrice.text = fmtPrice2.substringBefore(".")
                netPrice.text = fmtPrice2.substringAfter(".")
                priceLabel.text = "$fmtPrice zł/${items[position].unit}"
            } else {
                grossPrice.text = fmtPrice.substringBefore(".")
                netPrice.text = fmtPrice.substringAfter(".")
                val fmtPrice2 = String.format("%.2f", items[position].price).replace(",", ".")
                priceLabel.text = "$fmtPrice2 zł/${items[position].unit}"
            }
        }
        val alreadyInCart = items[position].alreadyInCart
        val context = mholder.context
        val button = mholder.addButton
        with(button) {
            // In-cart rows get a button filled with the primary colour, a white icon and the text
            // "Edytuj". Other rows get a white button with a primary-coloured icon and the text
            // "Dodaj".
            text = if (alreadyInCart) {
                iconTint = ColorStateList.valueOf(Color.WHITE)
                setTextColor(context.getColor(R.color.colorAccent))
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                "Edytuj"
            } else {
                iconTint =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                setTextColor(context.getColor(R.color.colorPrimary))
                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                "Dodaj"
            }
        }

        //Add button
        button.setOnClickListener {
            // Uses the position captured at this bind, not one read when the button is tapped.
            listener?.onButtonClick(items[position], position)
        }

        val loadThumbnails = DataHolder.loadThumbnails
        val imageView = mholder.imageView
        // With thumbnails on, a request is sent only if the image view is empty, which holds for
        // new holders and after onViewRecycled.
        if (loadThumbnails) {
            if (imageView.drawable == null) {
                Requests.productThumbnail(items[position].productId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            try {
                                // The response body's bytes go to Glide; a missing body falls back
                                // to the no-photo drawable.
                                val bytes = it.body()?.bytes()
                                (bytes?.let {
                                    Glide.with(holder.itemView).load(it)
                                } ?: Glide.with(holder.itemView).load(R.drawable.ic_no_photo))
                                    .into(imageView)
                            } catch (ill: IllegalArgumentException) {
                                // An IllegalArgumentException from Glide is printed, and the
                                // grey-out still runs afterwards.
                                ill.printStackTrace()
                            }
                            greyOutInCartItem(position, holder)
                        }, {
                            // A failed request is only logged, and the row is not greyed out.
                            it.printStackTrace()
                            Log.e(
                                "mb2b:",
                                "ProductListAdapter#onBindViewHolder: ${it.message}"
                            )
                        }).also {
                        disposables.add(it)
                    }
            } else {
                greyOutInCartItem(position, holder)
            }
        } else {
            greyOutInCartItem(position, holder)
            // With thumbnails off, the row is greyed out and the image view is then removed from
            // the layout.
            imageView.visibility = View.GONE
        }
        // The promo badge is kept only for products whose name contains "#".
        if (!items[position].name.contains("#")) holder.promoBadgeView.visibility = View.GONE
        // A promotion id that is null or 0 means no promotion, and the promotion chip is hidden.
        val promo = items[position].promotionId != null && items[position].promotionId != 0
        if (!promo) {
            holder.promotionView.visibility = View.GONE
        }
        // Products with no stock left, including negative amounts, get a grey image, no chips, the
        // unavailable label and no add button.
        if (items[position].amountAvailable <= 0) {
            val matrix = ColorMatrix().apply {
                setSaturation(0f)
            }
            val filter = ColorMatrixColorFilter(matrix)
            imageView.colorFilter = filter
            holder.promoBadgeView.isVisible = false
            holder.promotionView.isVisible = false
            holder.unavailableView.isVisible = true
            button.isVisible = false
            // On API 28 and later, the texts are blurred with a mask filter of radius 5; older
            // versions get strike-through instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val filter = BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL)
                netPrice.paint.maskFilter = filter
                grossPrice.paint.maskFilter = filter
                priceLabel.paint.maskFilter = filter
                mholder.nameView.paint.maskFilter = filter
                mholder.unitView.paint.maskFilter = filter
            } else {
                netPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                grossPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                priceLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                mholder.nameView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                mholder.unitView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context).inflate(R.layout.product_row_layout, parent, false)
        // Read again each time a holder is created, and the shared field then applies to every row
        // bound afterwards.
        grayOutInCart = PreferenceManager.getDefaultSharedPreferences(parent.context)
            .getBoolean("gray_out_in_cart", false)
        return ViewHolder(inflater!!, inflater.context)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any pending thumbnail requests are disposed when the adapter is attached to a
        // RecyclerView.
        disposables.clear()
    }

    /**
     * Looks up the row's views once. grossPriceView holds the whole part of the large price and
     * netPriceView holds its fractional part.
     */
    class ViewHolder(view: View, val context: Context) : RecyclerView.ViewHolder(view) {

        val nameView = view.findViewById<TextView>(R.id.product_name_text)
        val grossPriceView = view.findViewById<TextView>(R.id.net_price_text)
        val netPriceView = view.findViewById<TextView>(R.id.gross_price_text)
        val priceLabelView = view.findViewById<TextView>(R.id.net_price_text_label)
        val addButton = view.findViewById<MaterialButton>(R.id.material_add_button)
        val unitView = view.findViewById<TextView>(R.id.product_price_text)
        val imageView = view.findViewById<ImageView>(R.id.product_image)
        val promoBadgeView = view.findViewById<TextView>(R.id.product_promo_cost_badge)
        val promotionView = view.findViewById<TextView>(R.id.product_promotion_text)
        val unavailableView = view.findViewById<TextView>(R.id.unavailable_text)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Emptying the image here makes the next bind of this holder fetch the thumbnail again.
        holder.imageView.setImageDrawable(null)
    }
}
