/*
 * Maps a dialog button press to a confirmation resend for a contractor's document. Value 0 resends
 * with the selected items joined and true, value 1 only clears selectedItems, and any other value
 * resends with null and false.
 */
package daw.systems.mb2b.mobile_cash.View

import android.content.DialogInterface

class ContactDocumentsDialogClickListener (
    val fragment: MobileCashContactDocumentsFragment,
    val action: Int
) : DialogInterface.OnClickListener {

    companion object {
        const val SEND_PDF_AND_CLEAR: Int = 0
        const val SEND_DOCUMENTS_ONLY: Int = 1
        /**
         * This value has no branch of its own, so it lands in the else branch and resends with
         * null and false.
         */
        const val SHOW_ITEMS_TO_SEND : Int = 2
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            SEND_PDF_AND_CLEAR -> {
                // documentName!! throws a NullPointerException if the name is still null when the
                // button is pressed. The same holds in the else branch.
                fragment.contactDocumentViewModel.resendConfirmation(
                    fragment.contractorId,
                    fragment.documentName!!,
                    fragment.documentItems,
                    fragment.contactItems,
                    fragment.selectedItems.joinToString(),
                    true
                )
            }

            SEND_DOCUMENTS_ONLY -> {
                fragment.selectedItems.clear()
            }

            else -> {
                // Taken for every action other than 0 and 1. The contractor, document and contact
                // data are the same as in the first branch; only the item string and flag differ.
                fragment.contactDocumentViewModel.resendConfirmation(
                    fragment.contractorId,
                    fragment.documentName!!,
                    fragment.documentItems,
                    fragment.contactItems,
                    null,
                    false
                )
            }
        }
    }
}
