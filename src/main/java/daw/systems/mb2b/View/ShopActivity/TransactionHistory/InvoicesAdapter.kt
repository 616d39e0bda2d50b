/*
 * Shows a paged list of invoices in a RecyclerView, reading rows from the public mutable invoices
 * list. Each bind fills number, capitalized status, net and gross totals and date, and attaches an
 * ItemClickListener given the invoice, 2 and this adapter. It plays a slide-in animation the first
 * time a position appears and calls listener.onNearEnd when the last row is bound.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.withFirstLetterCapitalized
import daw.systems.mb2b.ViewModel.ShopActivity.TransactionHistoryViewModel
import daw.systems.mb2b.databinding.ListItemInvoiceBinding
import unnamed.ItemClickListener

class InvoicesAdapter(val activity: FragmentActivity,
                      viewModel: TransactionHistoryViewModel,
                      private val listener: InvoicesListener
): RecyclerView.Adapter<InvoicesAdapter.ViewHolder>() {

    val invoices = mutableListOf<Invoice>()
    /**
     * Highest position already animated; starting at -1 lets position 0 animate, and scrolling
     * back to lower positions never replays the animation.
     */
    private var lastPosition = -1


    override fun getItemCount(): Int {

        return invoices.size
    }

    /**
     * Rows are read by bindingAdapterPosition rather than position. The near-end check fires only
     * for the last index: with 20 invoices it needs a position above 18, so only 19 calls
     * onNearEnd, and every rebind of that row calls it again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val invoice = invoices[holder.bindingAdapterPosition]

        holder.binding.let {

            it.invoiceNumberText.text = invoice.number
            it.invoiceStatusText.text = invoice.status.withFirstLetterCapitalized()
            // For netTotal 100.0 and grossTotal 123.0 this shows "100.00zł (Netto) / 123.00zł
            // (Brutto)".
            it.invoiceTotalText.text = "${String.format("%.2f", invoice.netTotal)}zł (Netto) / ${String.format("%.2f", invoice.grossTotal)}zł (Brutto)"
            it.invoiceDateText.text = invoice.invoiceDate
            it.invoiceCard.setOnClickListener(
                ItemClickListener(
                    invoice,
                    2,
                    this@InvoicesAdapter
                )
            )
            it.root.apply {

                if (holder.bindingAdapterPosition > lastPosition) {

                    val anim = AnimationUtils.loadAnimation(activity, R.anim.page_enter_horizontal)
                    this.startAnimation(anim)
                    lastPosition = holder.bindingAdapterPosition
                }

            }

        }

        // ask for the next page once the last item is bound
        if (holder.bindingAdapterPosition > invoices.size - 2) listener.onNearEnd(holder.bindingAdapterPosition)



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        return ViewHolder(
            ListItemInvoiceBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }



    interface InvoicesListener{
        fun onNearEnd(position: Int)
    }

    inner class ViewHolder(val binding: ListItemInvoiceBinding): RecyclerView.ViewHolder(binding.root)

}
