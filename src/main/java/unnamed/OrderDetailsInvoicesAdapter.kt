/*
 * Lists invoices as small cards labelled with the invoice number and opens invoice details for the
 * tapped one. onCreateViewHolder inflates the small invoice layout and confirms its required child
 * views exist, naming the first missing one in the exception. onBindViewHolder takes the invoice
 * at the holder's adapter position and sets a card click that hands the invoice id to a new
 * InvoiceDetailsFragment and commits its transition via the stored activity.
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
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.buildTransition
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.InvoiceDetailsFragment
import daw.systems.mb2b.databinding.ListItemInvoiceSmallBinding

class OrderDetailsInvoicesAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<OrderDetailsInvoicesAdapter.ViewHolder>() {
    /**
     * Public and not filled here; changes to it need a matching adapter notification.
     */
    val items = ArrayList<Invoice>()
    val activity: Activity

    init {
        this.activity = activity
    }

    inner class ViewHolder(val binding: ListItemInvoiceSmallBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_invoice_small, parent, false)
        // The inflated root must be a MaterialCardView; any other root throws ClassCastException.
        val card = view as MaterialCardView
        // Every view the item layout requires must be present before the binding is built.
        var missingId = R.id.invoice_small_content
        // Each lookup first records its id in missingId; e.g. if invoice_small_label is absent,
        // the content and icon lookups succeed and the exception names invoice_small_label.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.invoice_small_content) != null) {
            missingId = R.id.invoice_small_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.invoice_small_icon) != null) {
                missingId = R.id.invoice_small_label
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.invoice_small_label)
                if (label != null) {
                    missingId = R.id.invoice_small_caption
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.invoice_small_caption) != null) {
                        // card fills the binding's first two arguments and label the third.
                        return ViewHolder(ListItemInvoiceSmallBinding(card, card, label))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes by getAdapterPosition, which is -1 for a holder without a position, making this
        // lookup throw.
        items[holder.getAdapterPosition()].let { invoice ->
            holder.binding.label.text = invoice.number
            holder.binding.firstCard.setOnClickListener {
                // Click opens details.
                val fragment = InvoiceDetailsFragment()
                val bundle = Bundle()
                bundle.putInt("invoiceId", invoice.id)
                fragment.arguments = bundle
                // Needs an AppCompatActivity; the tag is InvoiceDetails plus the number, e.g.
                // InvoiceDetails.77, and the transaction is committed immediately.
                fragment.buildTransition(activity as AppCompatActivity, R.id.shop_frame_layout, "InvoiceDetails." + invoice.number, true).apply { commit() }
            }
        }
    }
}
