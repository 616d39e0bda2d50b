/*
 * Turns a dialog button press into a cash session action chosen by action. Value 0 closes the
 * session with the pending items and true, value 1 only clears pendingItems, and any other value
 * closes it with null and false.
 */
package daw.systems.mb2b.mobile_cash.View

import android.content.DialogInterface

class CashSessionDialogClickListener (
    val fragment: MobileCashCashSessionFragment,
    val action: Int
) : DialogInterface.OnClickListener {

    companion object {
        const val OPEN_WITH_DOCS: Int = 0
        const val OPEN_EMPTY: Int = 1
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            OPEN_WITH_DOCS -> {
                // joinToString uses ", " as the separator, so items [A, B] are sent as "A, B". An
                // empty list gives an empty string, not null.
                fragment.cashSessionViewModel.closeCashSession(
                    fragment.pendingItems
                        .joinToString(), true)
            }
            OPEN_EMPTY -> {
                fragment.pendingItems.clear()
            }
            else -> {
                fragment.cashSessionViewModel.closeCashSession(null, false)
            }
        }
    }
}
