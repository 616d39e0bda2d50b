/*
 * Inflates contractor rows from contractor_list_2_template, the same layout
 * ContractorListFilterableAdapter uses. Its ViewHolder finds the same name, subtitle and amount
 * views.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

class ContractorListAdapter : RecyclerView.Adapter<ContractorListAdapter.ViewHolder>() {
    override fun getItemCount(): Int = throw NullPointerException()

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        throw NullPointerException()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contractor_list_2_template, parent, false))
    /**
     * The views are looked up once per inflated row, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val nameView        : TextView = itemView.findViewById(R.id.contractor_list_2_template_name)
        val subtitleView    : TextView = itemView.findViewById(R.id.contractor_list_2_template_subtitle)
        val amountView      : TextView = itemView.findViewById(R.id.contractor_list_2_template_amount)
    }
}
