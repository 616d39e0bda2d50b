/*
 * Shows contractor panel options as rows of title, description and icon. Without a header the
 * option at index 1 is skipped, so the count shrinks by one and later positions shift. Icons are
 * picked by option index, so skipping an option doesn't change which icon the others get. Glide
 * loads each drawable into the row's image view, scaled with fitCenter.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import daw.systems.mb2b.R

class ContractorPanelAdapter(val options: List<ContractorPanelOptions>, private val hasHeader: Boolean = false) : RecyclerView.Adapter<ContractorPanelAdapter.ViewHolder>()
{
    /**
     * For example 5 options without a header give 4 rows.
     */
    override fun getItemCount() = if (hasHeader.not()) options.size - 1 else options.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // With no header, positions 0, 1, 2, 3 map to indices 0, 2, 3, 4.
        val index = if (hasHeader.not() && position >= 1) position + 1 else position
        holder.titleView.text = options[index].title
        holder.descriptionView.text = options[index].description

        // Indices 0 and 1 get the document icon, 2 and 3 the transfer icon, and every later index
        // the edit icon.
        val iconID = when (index)
        {
            0, 1 -> R.drawable.mobile_cash_contractor_panel_options_document
            2, 3 -> R.drawable.mobile_cash_contractor_panel_options_transfer
            else -> R.drawable.mobile_cash_contractor_edit
        }

        Glide.with(holder.itemView).load(iconID).fitCenter().into(holder.iconView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contractor_panel_template, parent, false))
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val titleView       : TextView  = itemView.findViewById(R.id.contractor_panel_template_title)
        val descriptionView : TextView  = itemView.findViewById(R.id.contractor_panel_template_description)
        val iconView        : ImageView = itemView.findViewById(R.id.contractor_panel_template_icon)
    }
}
