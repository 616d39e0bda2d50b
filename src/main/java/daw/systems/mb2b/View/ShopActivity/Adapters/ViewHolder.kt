/*
 * Holds the views of an order row, a card and five text views, each found once by id when the
 * holder is built. Binding code can then set them without searching the layout again.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        val layout: ConstraintLayout = itemView.findViewById(R.id.order_layout)
    }

    /**
     * These lookups run during construction; if the inflated row lacks one of these ids, assigning
     * null to the non-null property throws.
     */
    val card: CardView = itemView.findViewById(R.id.order_card)
    val firstText: TextView = itemView.findViewById(R.id.first_text)
    val secondText: TextView = itemView.findViewById(R.id.second_text)
    val thirdText: TextView = itemView.findViewById(R.id.third_text)
    val fourthText: TextView = itemView.findViewById(R.id.fourth_text)
    val fifthText: TextView = itemView.findViewById(R.id.fifth_text)
}
