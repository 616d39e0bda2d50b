/*
 * Lists a product's units, showing each one's name, conversion value and net and gross weight.
 * Rows are read by index from the given list of Units.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.Units

class ProductDetailDetailsAdapter(private val list: List<Units>) :
    RecyclerView.Adapter<ProductDetailDetailsAdapter.ViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.text = list[position].name
        holder.conversionView.text = list[position].conversionValue.toString()
        // div(1000) follows the field's type: 2500 shows "2" for an integer field and "2.5" for a
        // floating-point one. For an integer field, any value under 1000 shows "0".
        holder.netWeightView.text = (list[position].netWeight.div(1000)).toString()
        holder.grossWeightView.text = (list[position].grossWeight.div(1000)).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_product_details, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per holder, so each bind only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.unit_name)
        val conversionView: TextView = view.findViewById(R.id.unit_conversion)
        val netWeightView: TextView = view.findViewById(R.id.unit_netWeight)
        val grossWeightView: TextView = view.findViewById(R.id.unit_grossWeight)
    }
}
