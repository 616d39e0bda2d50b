/*
 * Shows each Units entry as a row with its name and conversion value, through the row_units view
 * binding. The holder keeps the binding, so onBindViewHolder reaches the views through rowBinding
 * without searching by id.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.databinding.RowUnitsBinding

class UnitRowsAdapter(
    val units: List<Units>
) : RecyclerView.Adapter<UnitRowsAdapter.ViewHolder>() {

    class ViewHolder(val rowBinding: RowUnitsBinding) : RecyclerView.ViewHolder(rowBinding.root){
    }

    override fun getItemCount(): Int {
        return units.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val unit = units[position]

        holder.rowBinding.unitName.text = unit.name
        // toString is needed because the text property takes a CharSequence, not a number.
        holder.rowBinding.conversionValue.text = unit.conversionValue.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowUnitsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
