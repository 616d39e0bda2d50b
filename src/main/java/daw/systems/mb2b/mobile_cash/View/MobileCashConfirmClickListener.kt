/*
 * Handles confirm taps on several cash screens; action selects which fragment type the listener
 * expects and which dialog or call follows. Action 1 and action 3 ask whether to send a
 * confirmation and hand the positive button to the matching dialog listener. Action 2 does the
 * same for contact documents. Action 4 checks the amount and the payment note before offering
 * acceptance through MobileCashDialogClickListener with 3. Any other value loads revenue payment
 * methods directly. Each branch casts fragment with "as", so passing an action with the wrong
 * fragment type throws ClassCastException at tap time.
 */
package daw.systems.mb2b.mobile_cash.View

import android.view.Gravity
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import android.view.View

class MobileCashConfirmClickListener(
    val action: Int,
    val fragment: Fragment
) : View.OnClickListener {

    companion object {
        /**
         * Private, so callers pass raw ints; any value outside 1 to 4 reaches the revenue branch.
         */
        private const val ACTION_CONTACT_RECEIPT = 1
        private const val ACTION_CONTACT_DOCUMENTS = 2
        private const val ACTION_FREE_SCAN = 3
        private const val ACTION_ERROR = 4
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION_CONTACT_RECEIPT -> {
                // An unchecked cast, so the fragment given with action 1 must be a
                // MobileCashContactCashRegisterFragment.
                val contactReceiptFragment = fragment as MobileCashContactCashRegisterFragment
                // Confirming uses ACTION_NO_PDF, which submits the payment with no items and
                // false. Declining only closes the dialog.
                MaterialAlertDialogBuilder(contactReceiptFragment.requireContext())
                    .setCancelable(false)
                    .setTitle("Potwierdzenie")
                    .setMessage("Wysłać potwierdzenie płatności na powyższe dane kontaktowe?")
                    .setPositiveButton("Tak ", ContactCashRegisterDialogClickListener(contactReceiptFragment, ContactCashRegisterDialogClickListener.ACTION_NO_PDF))
                    .setNegativeButton("nie", null)
                    .create().apply {
                        this.window?.setGravity(Gravity.BOTTOM)
                        this.show()
                    }
            }
            ACTION_CONTACT_DOCUMENTS -> {
                val contactDocumentsFragment = fragment as MobileCashContactDocumentsFragment
                // This dialog has a title but no message. Its positive button passes
                // SHOW_ITEMS_TO_SEND, which ContactDocumentsDialogClickListener handles in its
                // else branch by resending with null and false.
                MaterialAlertDialogBuilder(contactDocumentsFragment.requireContext())
                    .setCancelable(false)
                    .setTitle("Wysłać potwierdzenie na powyższe dane kontaktowe?")
                    .setPositiveButton("Tak ", ContactDocumentsDialogClickListener(contactDocumentsFragment, ContactDocumentsDialogClickListener.SHOW_ITEMS_TO_SEND))
                    .setNegativeButton("Cofnij", null)
                    .create().apply {
                        this.window?.setGravity(Gravity.BOTTOM)
                        this.show()
                    }
            }
            ACTION_FREE_SCAN -> {
                val freeCashRegisterFragment = fragment as MobileCashContactFreeCashRegisterFragment
                // SUBMIT_PAYMENT falls to the else branch of FreeCashRegisterDialogClickListener,
                // which submits with no items and false. Declining only closes the dialog.
                MaterialAlertDialogBuilder(freeCashRegisterFragment.requireContext())
                    .setCancelable(false)
                    .setTitle("Potwierdzenie")
                    .setMessage("Wysłać potwierdzenie płatności na powyższe dane kontaktowe?")
                    .setPositiveButton("Tak ", FreeCashRegisterDialogClickListener(freeCashRegisterFragment, FreeCashRegisterDialogClickListener.SUBMIT_PAYMENT))
                    .setNegativeButton("nie", null)
                    .create().apply {
                        this.window?.setGravity(Gravity.BOTTOM)
                        this.show()
                    }
            }
            ACTION_ERROR -> {
                // This cast targets MobileCashFreeCashRegisterFragment, a different type from the
                // one used for action 3.
                val freeCashRegisterFragment = fragment as MobileCashFreeCashRegisterFragment
                // Unparsable or empty text gives null from toBigDecimalOrNull, and ?: 0 turns that
                // into 0, which is <= 0. So "abc" and "0.00" both show the error, while "12.50"
                // compares as 1 and passes.
                if (freeCashRegisterFragment.inputAmount.text == null || (freeCashRegisterFragment.inputAmount.text.toString().toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) ?: 0) <= 0) {
                    MaterialAlertDialogBuilder(freeCashRegisterFragment.requireContext()).setTitle("Błąd płatności!")
                        .setMessage("Kwota do rozliczenia musi być większa od zera!").setCancelable(false)
                        .setNegativeButton("Cofnij", null).create().apply {
                            this.window?.setGravity(Gravity.BOTTOM)
                            this.show()
                        }
                } else if (freeCashRegisterFragment.purposePaymentNote.text.isNullOrBlank() || freeCashRegisterFragment.purposePaymentNote.text.isNullOrEmpty()) {
                    // Reached for a positive amount when the payment note is null, empty or only
                    // whitespace, for example "   ".
                    MaterialAlertDialogBuilder(freeCashRegisterFragment.requireContext()).setTitle("Błąd płatności!")
                        .setMessage("Należy wpisać cel wpłaty!")
                        .setCancelable(false)
                        .setNegativeButton("Cofnij", null).create().apply {
                            this.window?.setGravity(Gravity.BOTTOM)
                            this.show()
                        }
                } else {
                    // Both checks passed; the payment is only accepted once the user presses the
                    // positive button.
                    MaterialAlertDialogBuilder(freeCashRegisterFragment.requireContext()).setTitle("Przyjęcie płatności")
                        .setMessage("Czy na pewno chcesz przyjąć taką płatność?")
                        .setCancelable(false)
                        .setPositiveButton(
                            "Tak",
                            MobileCashDialogClickListener(
                                3, freeCashRegisterFragment
                            )
                        )
                        .setNegativeButton("Nie", null).create().apply {
                            this.window?.setGravity(Gravity.BOTTOM)
                            this.show()
                        }

                }
            }
            else -> {
                // Taken for every action not in 1 to 4. No dialog is shown, and the fragment must
                // be a MobileCashRevenueFragment or the cast throws.
                val revenueFragment = fragment as MobileCashRevenueFragment
                revenueFragment.revenueViewModel.getRevenuePaymentMethods()
            }

        }
    }
}
