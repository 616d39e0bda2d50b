/*
 * Maps a dialog button press to a payment step on the contact cash register screen. Value 0
 * submits pendingItems with true, value 1 only clears them, and any other value, ACTION_NO_PDF
 * included, submits null with false.
 */
package daw.systems.mb2b.mobile_cash.View

import android.content.DialogInterface

class ContactCashRegisterDialogClickListener (
    val fragment: MobileCashContactCashRegisterFragment,
    val action: Int
) : DialogInterface.OnClickListener {

    companion object {
        const val ACTION_SEND_PDF : Int = 0
        const val ACTION_CLEAR_ITEMS : Int = 1
        const val ACTION_NO_PDF : Int = 2
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            ACTION_SEND_PDF -> {
                // The items are joined with ", ", so [A, B] becomes "A, B"; an empty list yields
                // "" rather than null.
                fragment.submitPayment(fragment.pendingItems
                    .joinToString(), true)
            }
            ACTION_CLEAR_ITEMS -> {
                fragment.pendingItems.clear()
            }
            else -> {
                fragment.submitPayment(null, false)
            }
        }
    }
}
