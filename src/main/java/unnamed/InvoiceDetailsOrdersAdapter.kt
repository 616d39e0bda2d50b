/*
 * Shows orders as small clickable cards labelled with the order number. onCreateViewHolder checks
 * that the item layout has its required child views before building the binding, and fails with
 * the name of the first missing one. onBindViewHolder reads the public items list by adapter
 * position and makes each card open an order details fragment for that order through the stored
 * activity.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.buildTransition
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.OrderDetailsFragmentV2
import daw.systems.mb2b.databinding.ListItemOrderSmallBinding

class InvoiceDetailsOrdersAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<InvoiceDetailsOrdersAdapter.ViewHolder>() {
    /**
     * Public and never filled here; whoever changes it must notify the adapter.
     */
    val items = ArrayList<Order>()
    /**
     * Stored as a plain Activity but cast to AppCompatActivity when a card is clicked.
     */
    val activity: Activity

    init {
        this.activity = activity
    }

    inner class ViewHolder(val binding: ListItemOrderSmallBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_small, parent, false)
        // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
        val card = view as MaterialCardView
        // Every view the item layout requires must be present before the binding is built.
        var missingId = R.id.order_v2_content
        // missingId is set before each lookup, so a failed lookup leaves it naming that view; e.g.
        // with no type icon the exception names order_v2_type_icon.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.order_v2_content) != null) {
            missingId = R.id.order_v2_type_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.order_v2_type_icon) != null) {
                missingId = R.id.order_v2_number
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_number)
                if (label != null) {
                    missingId = R.id.order_v2_number_label
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.order_v2_number_label) != null) {
                        // Only card and label go into the binding; the other views are just
                        // checked.
                        return ViewHolder(ListItemOrderSmallBinding(card, card, label))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item comes from getAdapterPosition, not the position argument; with no position it
        // returns -1 and the list lookup throws.
        items[holder.getAdapterPosition()].let { order ->
            holder.binding.label.text = order.number
            holder.binding.firstCard.setOnClickListener {
                // Click opens details.
                val fragment = OrderDetailsFragmentV2()
                val bundle = Bundle()
                bundle.putInt("orderId", order.id)
                fragment.arguments = bundle
                // The activity must be an AppCompatActivity; the transaction is tagged
                // OrderDetails plus the number, e.g. OrderDetails.1042, and committed at once.
                fragment.buildTransition(activity as AppCompatActivity, R.id.shop_frame_layout, "OrderDetails." + order.number, true).apply { commit() }
            }
        }
    }
}
