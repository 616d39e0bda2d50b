/*
 * Binds a list of cash documents to rows built from one template. onCreateViewHolder inflates a
 * row, and its ViewHolder looks up the four text views once. onBindViewHolder then fills them from
 * the document at that position, formatting the date with hours and the value as a price. The list
 * is held as passed in, and the adapter never notifies itself of changes.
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
import daw.systems.mb2b.mobile_cash.Model.CashDocument

class CashDocumentAdapter(val list: List<CashDocument>) : RecyclerView.Adapter<CashDocumentAdapter.ViewHolder>()
{
    override fun getItemCount() = list.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        holder.titleView.text = list[position].name
        holder.dateView.text = list[position].date.formatDateWithHours()
        // Shows the acronym in brackets before the name, for example "[SKLEP1] Store 1".
        holder.descriptionView.text = "[${list[position].contractorAcronym}] ${list[position].contractorName}"
        holder.priceView.text = list[position].value.toPrice()
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; attaching here
     * would add it twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cash_document_template, parent, false))
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val titleView       : TextView  = itemView.findViewById(R.id.cash_document_template_title)
        val dateView        : TextView  = itemView.findViewById(R.id.cash_document_template_date)
        val descriptionView : TextView  = itemView.findViewById(R.id.cash_document_template_description)
        val priceView       : TextView  = itemView.findViewById(R.id.cash_document_template_price)
    }
}
