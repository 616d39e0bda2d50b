/*
 * Lists order attributes as name and value rows. Items arrive only through addItems, which appends
 * them, and each bind writes the name and a joined value list, falling back to "Brak".
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.databinding.ListItemOrderAttributeBinding

class OrderDetailsAttributesAdapter(activity: FragmentActivity
): RecyclerView.Adapter<OrderDetailsAttributesAdapter.ViewHolder>() {


    private val items = mutableListOf<OrderAttribute>()


       /**
        * Notifies one insertion per item at its new index, so adding three items to a list of two
        * reports positions 2, 3 and 4.
        */
       fun addItems(newItems: List<OrderAttribute>){

            newItems.forEach {

                 items.add(it)
                 notifyItemInserted(items.size - 1)

        }

    }


    override fun getItemCount(): Int {

        return items.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val i = this.items[holder.bindingAdapterPosition]

        // The default text is written on every bind so a recycled holder never keeps the previous
        // attribute's values.
        holder.binding.let {

            // The attribute name fills nameText and the joined values fill valueText.
            it.nameText.text = i.name.toString()
            "Brak".also { that -> it.valueText.text = that }
            // Values are joined with ",\n" and the trailing separator is dropped, so [a, b] gives
            // "a,\nb". With no values, valueText keeps "Brak".
            var valueText = ""

            i.values.forEach { it1 ->
                valueText = valueText.plus("$it1,\n")
            }

            valueText = valueText.removeSuffix(",\n")

            // Emptiness is checked after trimming, so a single empty value, which gives ",\n" and
            // then "", also leaves "Brak".
            if (valueText.isNotEmpty()) it.valueText.text = valueText
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        return ViewHolder(
            ListItemOrderAttributeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class ViewHolder(val binding: ListItemOrderAttributeBinding): RecyclerView.ViewHolder(binding.root)

}
