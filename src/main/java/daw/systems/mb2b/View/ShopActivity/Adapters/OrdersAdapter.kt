/*
 * Lists orders with their number, value and creation time, tinting each row by whether the order
 * carries a userId. The creation time is an ISO string parsed with Joda-Time on every bind. It is
 * printed through one formatter that is fixed to the device zone when the adapter is built.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.Model.ShopActivity.OrderPositionV3A
import daw.systems.mb2b.R
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class OrdersAdapter(private val items: List<OrderPositionV3A>) :
    RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderNumberView: TextView = view.findViewById(R.id.orderNumber)
        val orderValueView: TextView = view.findViewById(R.id.orderValue)
        val dateView: TextView = view.findViewById(R.id.date)

        /**
         * Root of the row, recoloured on every bind.
         */
        val container: ConstraintLayout = view.findViewById(R.id.orderContainer)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Default time zone at the time the adapter is created
    private val dateFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern(
            "yyyy-MM-dd HH:mm:ss"
        ).run {
            val defaultZone = DateTimeZone.forTimeZone(
                TimeZone.getDefault()
            )
            // Each instant is printed with the offset the zone has at that instant, so
            // daylight-saving changes are followed. With a +2h offset, an order at 10:00 UTC prints 12:00:00.
            withZone(defaultZone)
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.orderNumberView.text = items[position].orderNumber.toString()
        // Float.toString gives no fixed number of decimals, so 12.5 shows "12.5 zł" and 12 shows
        // "12.0 zł".
        holder.orderValueView.text = items[position].orderValue.toFloat().toString() + " zł"
        // DateTime.parse reads the string as ISO 8601 and keeps any offset it contains; a string
        // it cannot parse throws IllegalArgumentException out of the bind.
        holder.dateView.text = dateFormatter.print(DateTime.parse(items[position].createdAt))

        // Both branches pick a colour, so a recycled row never keeps the previous order's tint.
        val bgId: Int =
            if (items[position].userId != null) R.color.orderFromApp
            else R.color.orderNotFromApp
        // getColor with a null theme resolves the colour resource without applying theme
        // attributes.
        holder.container.setBackgroundColor(
            holder.itemView.context.resources.getColor(bgId, null)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_order, parent, false)
        return ViewHolder(view)
    }
}
