/*
 * Shows archived CashSession records as rows inflated from cash_session_archive_view, in the order
 * of the given list. The ViewHolder looks up its four text views once, and onBindViewHolder fills
 * them with the session gid prefixed by a hash, the formatted balance and the opening and closing
 * dates.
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
import daw.systems.mb2b.mobile_cash.Model.CashSession

class SessionArchiveAdapter(private val sessions: List<CashSession>) : RecyclerView.Adapter<SessionArchiveAdapter.ViewHolder>() {
    override fun getItemCount(): Int = sessions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = sessions[position]
        holder.sessionId.text = "#${item.gid}"
        // Balance and starting date are read without null checks, unlike the closing date.
        holder.total.text = item.balance.toPrice()
        holder.openedAt.text = item.startingDate.formatDateWithHours()
        // A session with no closing date gets a null text, which shows as empty.
        holder.closedAt.text = item.closingDate?.formatDateWithHours()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cash_session_archive_view, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sessionId = itemView.findViewById<TextView>(R.id.sessionId)
        val total = itemView.findViewById<TextView>(R.id.total)
        val openedAt = itemView.findViewById<TextView>(R.id.openedAt)
        val closedAt = itemView.findViewById<TextView>(R.id.closedAt)
    }
}
