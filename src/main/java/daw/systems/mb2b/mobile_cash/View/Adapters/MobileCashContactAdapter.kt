package daw.systems.mb2b.mobile_cash.View.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

/**
 * Rows come from contacts, while the remove button edits the caller's email and phone lists in
 * place.
 */
class MobileCashContactAdapter(
    emailList: ArrayList<String>,
    phoneNumberList: ArrayList<String>,
    contactList: MutableList<String>,
    private val visibleCount: Int
) : RecyclerView.Adapter<MobileCashContactAdapter.ViewHolder>() {
    val emails = emailList;
    val phoneNumbers = phoneNumberList;
    val contacts = contactList;

    override fun getItemCount(): Int = contacts.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        println(position)
        // The first visibleCount contacts cannot be removed, so their button is hidden
        holder.removeButton.visibility = if(position <= visibleCount - 1) View.GONE else View.VISIBLE
        // Worked example for the cutoff above: visibleCount 2 hides the button at positions 0 and
        // 1 and shows it from 2 on.
        val contact = contacts[position]
        println(contact)
        holder.label.text = contact
        // Holders are recycled, so the listener is set again on every bind to capture this row's
        // contact.
        holder.removeButton.setOnClickListener {
            // ArrayList.remove drops only the first equal string, and a list without it is left
            // unchanged. The row goes too, as it leaves the shown contacts.
            emails.remove(contact)
            phoneNumbers.remove(contact)
            contacts.remove(contact)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cash_contact_info_view, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.label)
        val removeButton: ImageButton = itemView.findViewById(R.id.removeButton)
    }
}
