/*
 * Maps a dialog button press on the free cash register screen to one of four outcomes. Value 0
 * submits selectedItems joined with true, value 1 clears them, and value 2 pops the activity's
 * back stack. Any other value submits null with false.
 */
package daw.systems.mb2b.mobile_cash.View

import android.content.DialogInterface

class FreeCashRegisterDialogClickListener (
    val fragment: MobileCashContactFreeCashRegisterFragment,
    val action: Int
) : DialogInterface.OnClickListener {

    companion object {
        const val SUBMIT_ALL : Int = 0
        const val CLEAR_ITEMS : Int = 1
        const val FORWARD_TO_MOBILE_CASH : Int = 2
        /**
         * Has no branch of its own, so it falls to else and submits with null and false.
         */
        const val SUBMIT_PAYMENT : Int = 3
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            SUBMIT_ALL -> {
                // With ", " as the separator, [A, B] is sent as "A, B"; an empty selection sends
                // "".
                fragment.submitPayment(fragment.selectedItems
                    .joinToString(), true)
            }
            CLEAR_ITEMS -> {
                fragment.selectedItems.clear()
            }
            FORWARD_TO_MOBILE_CASH -> {
                // If the fragment has no activity, the pop is skipped.
                fragment.activity?.supportFragmentManager?.popBackStack()
            }

            else -> {
                fragment.submitPayment(null, false)
            }
        }
    }
}
