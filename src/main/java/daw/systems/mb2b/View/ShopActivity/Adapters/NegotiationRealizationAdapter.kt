/*
 * Renders NegotiationRealization items as bubble cards, each showing a side label, the date, the
 * price in zł, the quantity with the unit, and the comment. Entries labelled "Klient" are indented
 * by a 30 dp start margin, and entries labelled "Kupiec" by a 30 dp end margin. The card colour
 * marks a proposal, an acceptance or a rejection.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.convertToPX
import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import kotlin.math.roundToInt

class NegotiationRealizationAdapter(
    private val items: ArrayList<NegotiationRealization>,
    private val unit: String?) : RecyclerView.Adapter<ViewHolder>(){

    override fun getItemCount(): Int = items.size

    /**
     * Uses the hash of the item's id, so two items whose ids hash alike share an item id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resources = holder.itemView.resources
        // 30 dp converted to pixels for the current display; it is the offset that separates the
        // two sides.
        val convertedValue = convertToPX(30f, holder.itemView.context)
        // Both sides go back to the layout's 4 dp first, so a recycled bubble keeps only the margin
        // its branch sets.
        val layoutMargin = convertToPX(4f, holder.itemView.context).roundToInt()
        (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginStart = layoutMargin
        (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = layoutMargin

        // Branches are keyed by the ProposalsEnum ordinal
        when(items[position].type.ordinal){
            // Example: ordinal 5 gives a 30 dp start margin, the rejected colour and the "Klient"
            // label, while ordinal 6 gives the same colour on the "Kupiec" side.
            5 -> {
                (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginStart = convertedValue.roundToInt()
                holder.card.setCardBackgroundColor(resources.getColor(R.color.negotiation_rejected, null))

                holder.firstText.text = "Klient"
            }
            3 -> {
                (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginStart = convertedValue.roundToInt()
                holder.card.setCardBackgroundColor(resources.getColor(R.color.negotiation_accepted, null))

                holder.firstText.text = "Klient"
            }
            // Ordinals 2, 4 and 6 are the "Kupiec" side; 3, 5 and any other value fall to the
            // "Klient" side, so reordering the enum changes both side and colour.
            2 -> {
                (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = convertedValue.roundToInt()
                holder.card.setCardBackgroundColor(resources.getColor(R.color.negotiation_merchant_proposal, null))

                holder.firstText.text = "Kupiec"
            }
            6 -> {
                (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = convertedValue.roundToInt()
                holder.card.setCardBackgroundColor(resources.getColor(R.color.negotiation_rejected, null))

                holder.firstText.text = "Kupiec"
            }
            4 -> {
                (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = convertedValue.roundToInt()
                holder.card.setCardBackgroundColor(resources.getColor(R.color.negotiation_accepted, null))

                holder.firstText.text = "Kupiec"
            }
            else -> {
                (holder.card.layoutParams as ViewGroup.MarginLayoutParams).marginStart = convertedValue.roundToInt()
                holder.card.setCardBackgroundColor(resources.getColor(R.color.negotiation_client_proposal, null))

                holder.firstText.text = "Klient"
            }
        }

        holder.secondText.text = formatToDate(items[position].createdAt)
        holder.thirdText.text = "${items[position].price.toPrice()} zł"
        // A null unit is printed as the text null by the string template.
        holder.fourthText.text = "${items[position].quantity} $unit"
        // Null, empty or whitespace-only comments show "Brak".
        holder.fifthText.text = if (items[position].comment.isNullOrBlank()) "Brak" else items[position].comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_negotiations_realizations_bubble, parent, false)
        return ViewHolder(view)
    }
}
