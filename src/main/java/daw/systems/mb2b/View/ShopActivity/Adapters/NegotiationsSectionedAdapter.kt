/*
 * Renders one collapsible section of negotiations in a sectioned RecyclerView, with a clickable
 * header showing the title and one row per ActiveNegotiationV3. Binding a row fills its labels
 * from the item and maps negotiationResult to a status text and color. It also starts two
 * asynchronous lookups: a conversion-value query on the local database and a network thumbnail
 * request. Two maps keyed by view holder tie those late results to the holder's current item.
 * boundItems lets the database callback skip rows that were rebound, and thumbnailRequests lets a
 * rebind cancel the previous download.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.Requests
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.UnitsInterface
import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.Utilities.toPrice
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NegotiationsSectionedAdapter(
    private val activity: FragmentActivity,
    private val title: String,
    val items: ArrayList<ActiveNegotiationV3>,
    val clickListener: ClickListener
) : io.github.luizgrp.sectionedrecyclerviewadapter.Section(
    SectionParameters.Builder(R.layout.item_leftbig_rightnormal_with_label)
        .headerResourceId(R.layout.header_leftbig_ved).build()
) {
    /**
     * Read only by getContentItemsTotal; when false the section reports no rows and only the
     * header remains.
     */
    var expanded = true
    /**
     * Replaced with a fresh DAO from AppDatabase on every item bind.
     */
    private var unitsInterface: UnitsInterface? = null
    /**
     * Last item bound to each holder, compared by identity in the conversion callback to detect
     * that the holder was reused.
     */
    private val boundItems = HashMap<RecyclerView.ViewHolder, ActiveNegotiationV3>()
    /**
     * Pending thumbnail subscription per holder, disposed and replaced whenever that holder is
     * bound again.
     */
    private val thumbnailRequests = HashMap<RecyclerView.ViewHolder, Disposable>()

    interface ClickListener {
        fun onHeaderClick(section: NegotiationsSectionedAdapter)
        // Receives the row's negotiationResult and negotiationId, both passed as read from the
        // item.
        fun onProposalClick(section: NegotiationsSectionedAdapter, proposal: ProposalsEnum?, negotiationId: Int?)
    }

    companion object {
        // Price multiplied by quantity and conversion value, with VAT (percent) added when given
        @JvmStatic
        fun formatTotalPrice(price: Double, quantity: Double, conversionValue: Double?, vatRate: String?): String =
            if (vatRate == null) (price * quantity * (conversionValue ?: 1.0)).toPrice()
            else ((vatRate.toDouble() / 100 + 1) * price * quantity * (conversionValue ?: 1.0)).toPrice()
    }

    /**
     * While collapsed the section has zero content rows, so none are bound.
     */
    override fun getContentItemsTotal(): Int = if (expanded) items.size else 0

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = HeaderViewHolder(view)

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).titleLabel.text = title
        // Passes this section itself so the listener can tell which section's header was tapped.
        holder.rootView.setOnClickListener { clickListener.onHeaderClick(this) }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder2 = holder as ItemViewHolder
        unitsInterface = AppDatabase.getInstance(activity).unitsInterface()

        val item = items[position]
        // Recorded before any asynchronous work starts so the callbacks below can compare against
        // it.
        boundItems[holder2] = item

        val localDate = formatToDate(item.createdAt)

        // The position is captured at bind time, so a click reports the row as it was when last
        // bound, by its negotiation id.
        holder2.rootView.setOnClickListener { clickListener.onProposalClick(this, items[position].negotiationResult, items[position].negotiationId) }
        holder2.codeLabel.text = localDate
        // nameLabel's text is not set here; it is only shown or hidden, together with
        // subtitleLabel, according to whether the item has a code.
        holder2.nameLabel.apply {
            if (item.code.isNullOrEmpty())
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                holder2.subtitleLabel.visibility = View.VISIBLE
            }
        }
        holder2.subtitleLabel.apply {
            if (item.code.isNullOrEmpty())
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = item.code
            }
        }

        // Used as an expression with no else branch, so it must cover every ProposalsEnum value; a
        // new constant needs a branch here and in the color mapping below.
        val result = when (item.negotiationResult) {
            ProposalsEnum.CLIENT_PROPOSAL -> "OCZEKUJĄCE ODPOWIEDZI KUPCA"
            ProposalsEnum.MERCHANT_PROPOSAL -> "OCZEKUJE TWOJEJ ODPOWIEDZI"
            ProposalsEnum.CLIENT_PROPOSAL_AWAITING -> "DO WYSŁANIA"
            ProposalsEnum.MERCHANT_ACCEPTED, ProposalsEnum.CLIENT_ACCEPTED -> "ZAAKCEPTOWANE"
            ProposalsEnum.CLIENT_REJECTED, ProposalsEnum.MERCHANT_REJECTED -> "ODRZUCONE"
        }

        val color = when (item.negotiationResult) {
            ProposalsEnum.CLIENT_PROPOSAL -> R.color.ColorOrangeGB
            ProposalsEnum.MERCHANT_PROPOSAL -> R.color.ColorRed
            ProposalsEnum.CLIENT_PROPOSAL_AWAITING -> R.color.yellow
            ProposalsEnum.MERCHANT_ACCEPTED, ProposalsEnum.CLIENT_ACCEPTED -> R.color.colorBlueGB
            ProposalsEnum.CLIENT_REJECTED, ProposalsEnum.MERCHANT_REJECTED -> R.color.red
        }

        holder2.descriptionLabel.apply {
            text = result
            setTextColor(resources.getColor(color, null))
        }

        holder2.priceLabel.text = item.productName
        // These labels are reused for other data: oldPriceLabel shows quantity and unit,
        // netPriceLabel the original price, and quantityLabel the negotiated price.
        holder2.oldPriceLabel.text = "${item.productQuantity} ${item.unit}"
        holder2.netPriceLabel.text = "${item.originalPrice.toPrice()} zł"
        holder2.quantityLabel.text = "${item.negotiationPrice.toPrice()} zł"

        //jesli znajdzie kogos wyswietl opis
        holder2.run {
            // A non-null userName marks the row with a gray background and shows who it belongs
            // to. When DataHolder.isPH() is true, the fixed text is shown instead of the name. A
            // null surname leaves a trailing space after the first name.
            if (item.userName != null) {
                noteLabel.visibility = View.VISIBLE
                idLabel.visibility = View.VISIBLE
                container.setBackgroundColor(itemView.resources.getColor(R.color.colorGrayGB, null))
                val userName =
                    if (DataHolder.isPH()) "TY" else
                        "${item.userName ?: ""} ${item.userSurname ?: ""}"
                idLabel.text = userName
            } else {
                //jesli nie znajdzie nikogo, ukryj opis
                idLabel.visibility = View.GONE
                noteLabel.visibility = View.GONE
                container.setBackgroundColor(itemView.resources.getColor(R.color.mb2b_white, null))
            }
        }

        // The emitted value is not read. Its arrival shows stockLabel and categoryLabel where their
        // rules below allow, and adds the ID to the name, unless the holder now shows another item.
        // It may arrive after the visibility rules below have run. The
        // context must be a LifecycleOwner or the cast throws.
        unitsInterface?.getConversionValue(item.productId, item.unit)
            ?.observeOnce(holder.itemView.context as LifecycleOwner) {
                // Identity check: if the holder was rebound to a different item before this result
                // arrived, the result is dropped.
                if (boundItems[holder2] !== item) return@observeOnce
                if (!item.negotiationComment.isNullOrBlank()) holder2.stockLabel.visibility = View.VISIBLE
                if (item.orderId != null) holder2.categoryLabel.visibility = View.VISIBLE
                holder2.priceLabel.text = "${item.productName} [ID:${item.productId}]"
            }

        // categoryLabel and supplierLabel follow the same rule and are both hidden when orderId is
        // null.
        holder2.categoryLabel.apply {
            if (item.orderId == null)
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = item.orderId.toString()
            }
        }

        holder2.supplierLabel.apply {
            if (item.orderId == null)
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
            }
        }

        // stockLabel and unitLabel form a pair driven by negotiationComment. Each block sets both
        // labels, so the pair ends up consistent whichever block runs last.
        holder2.stockLabel.apply {
            if (item.negotiationComment.isNullOrBlank())
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                holder2.unitLabel.visibility = View.VISIBLE
                text = item.negotiationComment
            }
        }

        holder2.unitLabel.apply {
            if (item.negotiationComment.isNullOrBlank())
                visibility = View.GONE
            else {
                holder2.stockLabel.visibility = View.VISIBLE
                visibility = View.VISIBLE
            }
        }

        // vatLabel and totalLabel form a similar pair driven by orderComment.
        holder2.vatLabel.apply {
            if (item.orderComment.isNullOrBlank())
                visibility = View.GONE
            else {
                holder2.totalLabel.visibility = View.VISIBLE
                visibility = View.VISIBLE
                text = item.orderComment
            }
        }

        holder2.totalLabel.apply {
            if (item.orderComment.isNullOrBlank())
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                holder2.vatLabel.visibility = View.VISIBLE
            }
        }

        // Cancels the request from this holder's previous bind so an older response cannot draw
        // into the reused image.
        thumbnailRequests.remove(holder2)?.dispose()
        if (DataHolder.loadThumbnails) {
            val img = holder2.productImage
            // Clearing the image removes the previous row's picture while the new request runs.
            img.setImageDrawable(null)
            if (img.drawable == null) {
                thumbnailRequests[holder2] = Requests.productThumbnail(item.productId)
                    .subscribeOn(
                        Schedulers.io()
                    )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        {
                            // A missing body falls back to the placeholder drawable.
                            val img1 = it.body()?.bytes()
                            try {
                                (if (img1 != null)
                                    Glide.with(holder2.itemView)
                                        .load(img1)
                                else Glide.with(holder2.itemView).load(
                                    R.drawable.ic_no_image_available
                                ))
                                    .into(img)

                            } catch (e: IllegalArgumentException) {
                                // Glide throws this for a load whose activity is already
                                // destroyed; the row then keeps an empty image.
                                e.printStackTrace()
                            }
                        },
                        {
                            // Failures are only logged and the image stays cleared.
                            Log.e("mb2b:", "NegotiationsSectionedAdapter#onBindItemViewHolder: ${it.message}")
                        }
                    )
            }
        }
    }
}
