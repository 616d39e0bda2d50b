/*
 * Handles taps on the cash register screen. Action 3 shows or hides the voucher fields, and any
 * other action checks the payment before asking to confirm it. The check reads the fragment's
 * amount and the suffix text of layoutAmount. A non-positive amount gets an error dialog, and so
 * does a suffix with visible text. Only the remaining case shows a confirmation whose positive
 * button hands off to MobileCashDialogClickListener with action 1. Every dialog is non-cancelable
 * and is moved to the bottom of the screen.
 */
package daw.systems.mb2b.mobile_cash.View

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import java.math.RoundingMode

class CashRegisterClickListener(
    val fragment: MobileCashCashRegisterFragment,
    val action: Int
) : View.OnClickListener {

    companion object {
        /**
         * Private, so callers pass the raw value 3 to get the voucher toggle; every other value
         * runs the payment check.
         */
        private const val TOGGLE_VOUCHERS = 3
    }

    override fun onClick(v: View?) {
        when (action) {
            TOGGLE_VOUCHERS -> {
                // isChecked is read at tap time. If this listener sits on the checkbox itself, the
                // checked state has already flipped by the time onClick runs.
                if (fragment.vouchersCheckBox.isChecked) {
                    fragment.layoutVouchers.visibility = View.VISIBLE
                    fragment.inputVouchers.visibility = View.VISIBLE
                } else {
                    // The input is emptied before the fields are hidden and before syncInputs
                    // runs, so syncInputs sees an empty voucher input rather than the last typed
                    // value.
                    fragment.inputVouchers.setText("", TextView.BufferType.EDITABLE)
                    fragment.layoutVouchers.visibility = View.GONE
                    fragment.inputVouchers.visibility = View.GONE
                    fragment.syncInputs()
                }
            }

            else -> {
                // Kotlin's <= calls compareTo, which ignores scale. So 0, 0.00 and any negative
                // amount such as -5.00 all take this error branch.
                if (fragment.amount <= BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)) {
                    MaterialAlertDialogBuilder(fragment.requireContext()).setTitle("Błąd płatności!")
                        .setMessage("Kwota do rozliczenia musi być większa od zera!").setCancelable(false)
                        .setNegativeButton("Cofnij", null).create().apply {
                            // The safe call skips the gravity change if the dialog has no window;
                            // show still runs either way.
                            this.window?.setGravity(Gravity.BOTTOM)
                            this.show()
                        }
                } else if (fragment.layoutAmount.suffixText
                        .isNullOrBlank() && fragment.layoutAmount.suffixText.isNullOrEmpty()
                ) {
                    // Reached for a positive amount whose layoutAmount suffix is null or blank,
                    // for example 120.00 with no suffix. Nothing is submitted until the user
                    // presses the positive button.
                    MaterialAlertDialogBuilder(fragment.requireContext()).setTitle("Przyjęcie płatności")
                        .setMessage("Czy na pewno chcesz przyjąć taką płatność?")
                        .setCancelable(false)
                        .setPositiveButton(
                            "Tak",
                            MobileCashDialogClickListener(1, fragment)
                        )
                        .setNegativeButton("Nie", null).create().apply {
                            this.window?.setGravity(Gravity.BOTTOM)
                            this.show()
                        }
                } else {
                    // Reached when the amount is positive but the suffix shows text. Only a
                    // dismiss button is offered, so nothing is submitted.
                    MaterialAlertDialogBuilder(fragment.requireContext()).setTitle("Błąd płatności!")
                        .setMessage("Wartość wybranych dokumentów nie jest równa wartości kwoty Do rozliczenia")
                        .setCancelable(false)
                        .setNegativeButton("Cofnij", null).create().apply {
                            this.window?.setGravity(Gravity.BOTTOM)
                            this.show()
                        }
                }
            }
        }
    }
}
