/*
 * Shows document names in rows, each with a checkbox that is shown only when a listener was
 * passed, and keeps the ticked names in checkedDocuments. MobileCashDialogClickListener copies
 * checkedDocuments into the arguments of the next screen. Binding detaches the checkbox listener,
 * restores the checked state from checkedDocuments and then attaches a fresh listener. That
 * listener updates the list before telling checkListener.
 */
package daw.systems.mb2b.mobile_cash.View.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import daw.systems.mb2b.R

/**
 * Lists documents by name. With a check listener each row gets a checkbox, and the ticked documents
 * are kept in checkedDocuments; without one the list is read-only.
 */
class ContractorDetailsDocumentsAdapter(
    private val documents: List<String>,
    private val checkListener: OnItemCheckListener? = null
) : RecyclerView.Adapter<ContractorDetailsDocumentsAdapter.ViewHolder>()
{
    /**
     * Names are matched by value, so rows that share a name show the same checked state, and
     * unticking removes one matching entry.
     */
    val checkedDocuments = ArrayList<String>()

    /**
     * Each position is its own view type, so a row view is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = documents.size
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        val document = documents[position]
        holder.documentNumber.text = document
        // GONE also frees the checkbox's space in the row when there is no listener.
        holder.checkBox.visibility = if (checkListener == null) View.GONE else View.VISIBLE
        // This must come before setting isChecked; otherwise a recycled row would fire the
        // listener from its previous binding and add or remove that other document.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checkedDocuments.contains(document)
        holder.checkBox.setOnCheckedChangeListener { checkBox, isChecked ->
            if (isChecked) checkedDocuments.add(document) else checkedDocuments.remove(document)
            // The cast holds because this listener is only ever attached to holder.checkBox, which
            // is a CheckBox.
            checkListener?.onItemCheck(checkBox as CheckBox, isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contractor_details_documents_template, parent, false))

    /**
     * Told of every tick and untick, after checkedDocuments has been updated.
     */
    interface OnItemCheckListener {
        fun onItemCheck(checkBox: CheckBox, isChecked: Boolean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val documentNumber  : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_document_no)
        val amount          : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_amount)
        val checkBox        : CheckBox          = itemView.findViewById(R.id.contractor_details_documents_template_checkbox)
        val layout          : ConstraintLayout  = itemView.findViewById(R.id.contractor_details_documents_template_container)
        val date            : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_date)
        val paymentType     : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_payment_type)
        val nip             : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_nip)
        val info            : TextView          = itemView.findViewById(R.id.contractor_details_documents_template_info)
        val labelView       : TextView          = itemView.findViewById(R.id.document_label)
        val noteView        : TextView          = itemView.findViewById(R.id.document_note)
    }
}
