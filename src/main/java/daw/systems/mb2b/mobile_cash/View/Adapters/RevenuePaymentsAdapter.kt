/*
 * Binds a list of RevenuePayment items into rows inflated from cash_revenue_document_view, one row
 * per item in list order. The ViewHolder looks up its five text views once, and onBindViewHolder
 * fills them from the item at the position.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.formatDateWithHours
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.Model.RevenuePayment

class RevenuePaymentsAdapter(private val items: List<RevenuePayment>) : RecyclerView.Adapter<RevenuePaymentsAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.type
        // A null date, like a null value below, leaves the view's text empty.
        holder.date.text = item.date?.formatDateWithHours()
        // The status view shows the note; a null note hides it.
        holder.status.text = item.note
        holder.status.visibility = if(item.note == null) View.GONE else View.VISIBLE
        // The session number is shown after a hash sign, so 12 gives "#12"; a null number would
        // print "#null".
        holder.number.text = "#${item.cashSessionNumber}"
        // The value is converted to BigDecimal before price formatting.
        holder.amount.text = item.value?.toBigDecimal()?.toPrice()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cash_revenue_document_view, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.date)
        val status: TextView = itemView.findViewById(R.id.status)
        val number: TextView = itemView.findViewById(R.id.number)
        val amount: TextView = itemView.findViewById(R.id.amount)
    }
}
