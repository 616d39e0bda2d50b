/*
 * Shows a list of orders as animated cards and asks its listener for more data when the last row
 * is bound. The orders list is filled by outside code, which must also send the change
 * notifications. Each bind sets the type icon, status colour, client label and the formatted
 * net/gross totals, and attaches a click listener tied to that order. lastAnimatedPosition makes
 * the entry animation run only for positions further down than any shown so far. Row views are
 * found by id when rows are created, and the binding is built from them by hand.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.withFirstLetterCapitalized
import daw.systems.mb2b.ViewModel.ShopActivity.TransactionHistoryViewModel
import daw.systems.mb2b.databinding.ListItemOrderV2Binding

import unnamed.ItemClickListener

class OrdersAdapter(
    activity: FragmentActivity,
    viewModel: TransactionHistoryViewModel,
    val listener: OrdersListener
) : RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    /**
     * Assigned in init from the constructor argument. It is used only to resolve colours and load
     * the scroll animation.
     */
    val activity: Activity

    val orders: ArrayList<Order> = ArrayList()
    /**
     * This is the highest position animated so far. It starts at -1 so that position 0 also
     * animates.
     */
    var lastAnimatedPosition = -1

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(rawHolder: ViewHolder, i: Int) {
        val adapter = this
        val order = orders[rawHolder.bindingAdapterPosition]

        // The match is exact, so a type in any other case or spelling gets no icon. The icon is
        // cleared in that case so a recycled row does not keep an old one.
        if (order.type == "negocjacja")
            rawHolder.binding.typeIcon.setImageResource(daw.systems.mb2b.R.drawable.is_sharing)
        else rawHolder.binding.typeIcon.setImageDrawable(null)

        rawHolder.binding.number.text = order.number

        val status = order.status.withFirstLetterCapitalized()
        rawHolder.binding.status.text = status

        // The check is made on the text after withFirstLetterCapitalized, so only a status that
        // becomes exactly "Zrealizowane" is green; every other status is blue.
        if (rawHolder.binding.status.text == "Zrealizowane")
            rawHolder.binding.status.setTextColor(adapter.activity.getColor(daw.systems.mb2b.R.color.text_green_active))
        else rawHolder.binding.status.setTextColor(adapter.activity.getColor(daw.systems.mb2b.R.color.text_blue))

        // The branch sets the colour as a side effect and yields the text: a null or empty ph
        // shows "Klient" in blue, and any other value shows ph in green.
        rawHolder.binding.client.text = if (order.ph.isNullOrEmpty()) {
            rawHolder.binding.client.setTextColor(adapter.activity.getColor(daw.systems.mb2b.R.color.text_blue))
            "Klient"
        } else {
            rawHolder.binding.client.setTextColor(adapter.activity.getColor(daw.systems.mb2b.R.color.text_green))
            order.ph
        }

        // Both totals use two decimals in the default locale. For example, 100.5 and 123.6 give
        // "100.50zł (Netto) / 123.60zł (Brutto)", possibly with commas.
        rawHolder.binding.totals.text =
            "${String.format("%.2f", order.netTotal)}zł (Netto) / ${
                String.format(
                    "%.2f",
                    order.grossTotal
                )
            }zł (Brutto)"

        rawHolder.binding.orderDate.text = order.orderDate
        // The listener is replaced on every bind, so a recycled card always refers to the order it
        // currently shows.
        rawHolder.binding.card.setOnClickListener(ItemClickListener(order, 3, adapter))

        val root = rawHolder.binding.root
        val position = rawHolder.bindingAdapterPosition

        // If positions 0 to 5 are bound while scrolling down, each one animates. Scrolling back to
        // position 2 then binds with 2 ≤ 5, so that row does not animate again.
        if (position > lastAnimatedPosition) {
            root.startAnimation(
                AnimationUtils.loadAnimation(
                    adapter.activity,
                    R.anim.scroll_animation
                )
            )
            lastAnimatedPosition = position
        }

        // Only the last position passes this test, since position > itemCount - 2 means position
        // == itemCount - 1. With 10 orders, only binding position 9 calls onNearEnd(9). The call
        // can repeat whenever that row is bound again.
        if (rawHolder.bindingAdapterPosition > itemCount - 2)
            adapter.listener.onNearEnd(rawHolder.bindingAdapterPosition)

    }

    /**
     * Views are found in a fixed order; the first one that is missing ends the loop and causes the
     * throw below.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_order_v2, viewGroup, false)
        val card = view as MaterialCardView
        var missingId = R.id.order_v2_content

        // Looks up the required child views in order and stops at the first missing one
        do {
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.order_v2_content) ?: break
            missingId = R.id.order_v2_client
            val client = ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_client) ?: break
            missingId = R.id.order_v2_client_label
            ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_client_label) ?: break
            missingId = R.id.order_v2_date
            val orderDate = ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_date) ?: break
            missingId = R.id.order_v2_date_label
            ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_date_label) ?: break
            missingId = R.id.order_v2_type_icon
            val typeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.order_v2_type_icon) ?: break
            missingId = R.id.order_v2_number
            val number = ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_number) ?: break
            missingId = R.id.order_v2_number_label
            ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_number_label) ?: break
            missingId = R.id.order_v2_status
            val status = ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_status) ?: break
            missingId = R.id.order_v2_status_label
            ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_status_label) ?: break
            missingId = R.id.order_v2_totals
            val totals = ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_totals) ?: break
            missingId = R.id.order_v2_totals_label
            ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_totals_label) ?: break

            // The arguments are positional: the card is passed as both root and card, and the
            // label views are checked above but not kept.
            val binding = ListItemOrderV2Binding(card, card, client, orderDate, typeIcon, number, status, totals)
            return ViewHolder(binding)
        } while (false)

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This is implemented by the owner of the adapter, which gets the position of the last bound
     * row and decides whether to load more orders.
     */
    interface OrdersListener {
        fun onNearEnd(currentPosition: Int)
    }

    class ViewHolder(val binding: ListItemOrderV2Binding) : RecyclerView.ViewHolder(binding.root)

    init {
        this.activity = activity
    }
}
