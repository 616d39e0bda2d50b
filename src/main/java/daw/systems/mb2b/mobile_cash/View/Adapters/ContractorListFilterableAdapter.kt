/*
 * Shows contractors whose names match a search. Callers fill allContractors and run
 * getFilter().filter(query); performFiltering builds the matches, and publishResults replaces
 * filteredContractors and redraws every row. Rows read only filteredContractors, which starts
 * empty, so filling allContractors shows nothing until a filter pass has run. Tapping a row hands
 * that contractor to clickListener.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.mobile_cash.Model.MobileCashContractor
import java.util.Locale

class ContractorListFilterableAdapter(clickListener: OnItemClickListener) : RecyclerView.Adapter<ContractorListFilterableAdapter.ViewHolder>(), Filterable
{
    val clickListener: OnItemClickListener = clickListener
    val allContractors = mutableListOf<MobileCashContractor>()
    var filteredContractors = mutableListOf<MobileCashContractor>()
    override fun getItemCount() = filteredContractors.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // The tap reads filteredContractors when it happens, using the position captured at bind
        // time.
        holder.container.setOnClickListener { clickListener.onItemClick(filteredContractors[position]) }
        holder.nameView.text = filteredContractors[position].name
        holder.subtitleView.text = filteredContractors[position].acronym
        holder.amountView.text = filteredContractors[position].availableLimit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contractor_list_2_template, parent, false))
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val container       : ConstraintLayout  = itemView.findViewById(R.id.contractor_list_2_template_container)
        val nameView        : TextView          = itemView.findViewById(R.id.contractor_list_2_template_name)
        val subtitleView    : TextView          = itemView.findViewById(R.id.contractor_list_2_template_subtitle)
        val amountView      : TextView          = itemView.findViewById(R.id.contractor_list_2_template_amount)
    }

    override fun getFilter() = object : Filter()
    {
        override fun performFiltering(constraint: CharSequence?): FilterResults
        {
            // Both the query and each name are upper-cased with Locale.ROOT, so matching ignores
            // case whatever the device locale; for example " kow " becomes "KOW" and matches
            // "Kowalski".
            val query = constraint?.toString()?.uppercase(Locale.ROOT)?.trim() ?: ""
            // For a blank query, the result is the same list object as allContractors, not a
            // copy.
            val matches = if (query.isBlank()) allContractors else
                ArrayList<MobileCashContractor>().apply { allContractors.filter { it.name.uppercase(Locale.ROOT).contains(query) }.forEach { add(it) } }

            return FilterResults().apply { values = matches }
        }

        // The whole list may be replaced by a different object, so every row is redrawn rather
        // than only changed items.
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?)
        {
            // A missing result gives an empty list. After a blank query, filteredContractors is
            // the allContractors object itself, so later edits to allContractors appear once the
            // adapter is notified.
            filteredContractors = (if (results == null || results.values == null) mutableListOf<MobileCashContractor>()
            else results.values) as ArrayList<MobileCashContractor>
            notifyDataSetChanged()
        }
    }
}
