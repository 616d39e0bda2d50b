/*
 * Shows the positions of one order as cards, with an optional product thumbnail. Callers append
 * data through addPositions, which also notifies the list. Row views are found by id one at a time
 * when rows are created, and the binding object is built from them by hand. Binding fills the
 * texts right away. When DataHolder.loadThumbnails is on, it also starts an RxJava thumbnail
 * request on the io scheduler, and the reply is handled on the main thread, where Glide puts the
 * image or a basket fallback into the row.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import daw.systems.mb2b.R
import daw.systems.mb2b.View.ShopActivity.Adapters.Function1Consumer
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.databinding.ListItemOrderPositionBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

class OrderDetailsPositionsAdapter(
    activity: FragmentActivity
) : RecyclerView.Adapter<OrderDetailsPositionsAdapter.ViewHolder>() {

    /**
     * Public and mutable, but only addPositions sends change notifications; any other edit to this
     * list needs its own notify call.
     */
    val items: ArrayList<OrderPosition> = ArrayList()

    fun addPositions(list: List<OrderPosition>) {
        list.forEach { position ->
            items.add(position)
            // Each appended item is notified on its own at its new last index. Adding two items to
            // a list of three notifies inserts at 3 and then 4, and an empty list notifies
            // nothing.
            notifyItemInserted(items.lastIndex)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(rawHolder: ViewHolder, i: Int) {
        val orderPositionsHolder: ViewHolder = rawHolder
        // The item is taken by the holder's bindingAdapterPosition, while the later thumbnail
        // callback checks against the bind-time index i.
        val component = items[rawHolder.bindingAdapterPosition]

        if (DataHolder.loadThumbnails) {
            // The row's previous image is cleared, so it never shows beside another item.
            Glide.with(orderPositionsHolder.binding.card).clear(orderPositionsHolder.binding.thumbnail)
            // subscribeOn puts the request on the io scheduler, and observeOn makes both callbacks
            // run on the main thread, where the views and Glide are touched.
            val thumbnailRequest = Requests.productThumbnail(component.articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // ConsumerSingleObserver takes the success consumer first and the error consumer
            // second.
            thumbnailRequest.subscribe(
                ConsumerSingleObserver(
                    Function1Consumer(16, {
                        // A late reply for a row that was bound to another item since is dropped.
                        if (orderPositionsHolder.bindingAdapterPosition != i) return@Function1Consumer Unit
                        // A reply with no body leaves image null, so the basket drawable is loaded
                        // instead of product bytes.
                        val body = (it as Response<*>).body() as ResponseBody?
                        val image = body?.bytes()

                        (image?.let {
                            Glide.with(orderPositionsHolder.binding.card).load(it)
                        } ?: Glide.with(orderPositionsHolder.binding.card).load(daw.systems.mb2b.R.drawable.basket)).into(orderPositionsHolder.binding.thumbnail)
                    }),
                    Function1Consumer(17, {
                        // A failed request is only logged, so the thumbnail stays empty after the
                        // clear above.
                        Log.e("mb2b:", "OrderDetailsAdapter#onBindViewHolder: ${(it as Throwable).message}")
                    })
                )
            )

        } else {
            // With thumbnails off, the image view is removed from the layout rather than left as a
            // blank space.
            rawHolder.binding.thumbnail.visibility = View.GONE
        }

        rawHolder.binding.articleName.text = component.articleName
        // Quantity and unit share one text, e.g. quantity 3 with unit "szt" gives "3 szt".
        rawHolder.binding.quantity.text = "${component.quantity} ${component.articleUnit}"
        rawHolder.binding.vatRate.text = "VAT ${component.vatRate}"
        // Whole and fractional parts go to separate views, cut from one rounded "%.2f" text at
        // either separator. For 12.5 the whole part is "12" and the fraction "50"; 12.996 gives
        // "13" and "00", and -1.25 gives "-1" and "25".
        var buffer = String.format("%.2f", component.netPrice)
        rawHolder.binding.netPriceWhole.text = buffer.substringBefore(".").substringBefore(",")
        rawHolder.binding.netPriceFraction.text = buffer.substringAfter('.').substringAfter(',')
        // The net price unit is shown per article unit, e.g. "zł/szt".
        rawHolder.binding.netPriceUnit.text = "zł/" + component.articleUnit
        // The gross price is not split; the number and unit go into one text, e.g. 15.375 shows as
        // 15.38 followed by "zł/szt", with the decimal separator set by the default locale.
        rawHolder.binding.grossPrice.text = String.format("%.2f", component.grossPrice) + "zł/" + component.articleUnit
        buffer = String.format("%.2f", component.netTotal)
        // The net total is split into whole and fraction the same way as the net price.
        rawHolder.binding.netTotalWhole.text = buffer.substringBefore(".").substringBefore(",")
        rawHolder.binding.netTotalFraction.text = buffer.substringAfter('.').substringAfter(',')
        rawHolder.binding.netTotalCurrency.text = "zł"
        rawHolder.binding.grossTotal.text = "${(String.format("%.2f", component.grossTotal))}zł"
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_order_position, viewGroup, false)
        val card = view as MaterialCardView
        // missingId always holds the id of the lookup in progress, so when a lookup fails and
        // breaks, it names the first absent view.
        var missingId = R.id.position_gross_total

        // Looks up the required child views in order and stops at the first missing one
        do {
            val grossTotal = ViewBindings.findChildViewById<TextView>(view, R.id.position_gross_total) ?: break
            missingId = R.id.position_thumbnail
            val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.position_thumbnail) ?: break
            missingId = R.id.position_net_total_fraction
            val netTotalFraction = ViewBindings.findChildViewById<TextView>(view, R.id.position_net_total_fraction) ?: break
            missingId = R.id.position_net_total_currency
            val netTotalCurrency = ViewBindings.findChildViewById<TextView>(view, R.id.position_net_total_currency) ?: break
            missingId = R.id.position_net_total_whole
            val netTotalWhole = ViewBindings.findChildViewById<TextView>(view, R.id.position_net_total_whole) ?: break
            missingId = R.id.position_quantity
            val quantity = ViewBindings.findChildViewById<TextView>(view, R.id.position_quantity) ?: break
            missingId = R.id.position_article_name
            val articleName = ViewBindings.findChildViewById<TextView>(view, R.id.position_article_name) ?: break
            missingId = R.id.position_vat_rate
            val vatRate = ViewBindings.findChildViewById<TextView>(view, R.id.position_vat_rate) ?: break
            missingId = R.id.position_prices
            // This layout is required to exist but is not kept in the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.position_prices) ?: break
            missingId = R.id.position_gross_price
            val grossPrice = ViewBindings.findChildViewById<TextView>(view, R.id.position_gross_price) ?: break
            missingId = R.id.position_net_price_fraction
            val netPriceFraction = ViewBindings.findChildViewById<TextView>(view, R.id.position_net_price_fraction) ?: break
            missingId = R.id.position_net_price_unit
            val netPriceUnit = ViewBindings.findChildViewById<TextView>(view, R.id.position_net_price_unit) ?: break
            missingId = R.id.position_net_price_whole
            val netPriceWhole = ViewBindings.findChildViewById<TextView>(view, R.id.position_net_price_whole) ?: break

            // The arguments are positional, so their order must match the binding constructor's
            // parameters. The card serves both as root and as the card field.
            val binding = ListItemOrderPositionBinding(
                card,
                card,
                grossTotal,
                thumbnail,
                netTotalFraction,
                netTotalCurrency,
                netTotalWhole,
                quantity,
                articleName,
                vatRate,
                grossPrice,
                netPriceFraction,
                netPriceUnit,
                netPriceWhole
            )
            // Returning here skips the throw; the do-while(false) is left by return on success or
            // by break on the first missing view.
            return ViewHolder(binding)
        } while (false)

        // Resolves the numeric id to its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Hands the binding's root to RecyclerView and keeps the binding for onBindViewHolder.
     */
    class ViewHolder(val binding: ListItemOrderPositionBinding) : RecyclerView.ViewHolder(binding.root)
}
