package daw.systems.mb2b.mobile_cash.View.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

class ContractorDetailsDocumentsAdapter : RecyclerView.Adapter<ContractorDetailsDocumentsAdapter.ViewHolder>()
{
    /**
     * Each position gets its own view type, so a view holder is never recycled into another
     * position. onCreateViewHolder ignores viewType and always inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int = position

    // this adapter holds no document list, so these always fail
    override fun getItemCount(): Int = throw NullPointerException()
    override fun getItemId(position: Int): Long = throw NullPointerException()

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contractor_details_documents_template, parent, false))

    /**
     * A marker interface with no members.
     */
    interface OnItemCheckListener

    /**
     * All views are looked up once when the holder is created, so binding does not search the tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val documentNumber  : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_document_no)
        val amount          : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_amount)
        val checkBox        : CheckBox          = itemView.findViewById(R.id.contractor_details_documents_template_checkbox)
        val layout          : ConstraintLayout  = itemView.findViewById(R.id.contractor_details_documents_template_container)
        val date            : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_date)
        val paymentType     : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_payment_type)
        val nip             : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_nip)
        val info            : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_info)
        /**
         * If the row has no view with this id, findViewById returns null and assigning it to a
         * non-null TextView throws when the holder is built.
         */
        val labelView       : TextView          = itemView.findViewById(2131231000)
        val noteView        : TextView          = itemView.findViewById(2131231003)
    }
}
