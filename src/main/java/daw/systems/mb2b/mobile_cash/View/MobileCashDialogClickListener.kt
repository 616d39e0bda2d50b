/*
 * Handles a dialog button press by reading the inputs of the fragment that showed the dialog. When
 * they pass, it replaces the content with the next step's fragment and passes the values in a
 * Bundle. mode picks the case: 1 expects a MobileCashCashRegisterFragment, 2 a
 * MobileCashDocumentsFragment and any other value a MobileCashFreeCashRegisterFragment; a
 * different fragment type fails the cast with ClassCastException. Each path that navigates then
 * sets the title and adds one to the view-model counter. The which argument is not read, so every
 * button this listener is attached to does the same thing.
 */
package daw.systems.mb2b.mobile_cash.View

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.removeWhitespace
import java.math.BigDecimal
import java.math.RoundingMode

class MobileCashDialogClickListener(val mode: Int, val fragment: Fragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode)
        {
            1 ->
            {
                /* Cash register: validate the amounts */
                val dialogFragment = (fragment as MobileCashCashRegisterFragment)

                // Only IllegalStateException is caught, which FragmentTransaction.commit throws
                // once the activity has saved its state; it is printed and the steps after it are
                // skipped.
                try
                {
                    // toBigDecimalOrNull turns text that isn't a number into null instead of
                    // throwing.
                    val amount = "${dialogFragment.inputAmount.text}".removeWhitespace().toBigDecimalOrNull()
                    val vouchers = "${dialogFragment.inputVouchers.text}".removeWhitespace().toBigDecimalOrNull()

                    // compareTo ignores scale, so "0" and "0.00" both count as zero here. An empty
                    // amount, or both values zero, is rejected.
                    if (amount == null || (amount.compareTo(BigDecimal.ZERO) == 0 && vouchers?.compareTo(BigDecimal.ZERO) == 0)) dialogFragment.mobileCashViewModel.setMessage("Wartość wpłaty musi być większa od 0.") else
                    {
                        // Without a contractor id nothing further happens.
                        if (dialogFragment.contractorId != null)
                        {
                            // A missing voucher value counts as zero. For example, 100.005 minus
                            // 20 gives 80.005, which rounds HALF_UP to 80.01.
                            val totalAmount = amount.subtract(vouchers ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
                            val nextFragment = MobileCashContactCashRegisterFragment()
                            val arguments = Bundle()
                            arguments.putLong("mobile_cash_register_contractor_id", dialogFragment.contractorId ?: 0)
                            arguments.putString("mobile_cash_register_input_amount", "${totalAmount}")
                            // A missing voucher value is stored as the text "null", not left out.
                            arguments.putString("mobile_cash_register_input_amount_vouchers", "${vouchers}")
                            // Copying gives the Bundle its own list, apart from the adapter's
                            // checkedDocuments.
                            arguments.putStringArrayList("mobile_cash_register_documents", ArrayList(dialogFragment.adapter.checkedDocuments))

                            nextFragment.arguments = arguments
                            // If the fragment has no activity, every call on the transaction is
                            // skipped, yet the title and counter below are still updated.
                            val transaction = dialogFragment.activity?.supportFragmentManager?.beginTransaction()
                            transaction?.replace(R.id.mobile_cash_nav_host_fragment, nextFragment, null)
                            transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            // Back returns to the current screen, and the name lets popBackStack
                            // find this entry.
                            transaction?.addToBackStack("mobile_cash_hub_fragment")
                            transaction?.commit()

                            // commit only schedules the replacement, so this runs before the next
                            // fragment is shown.
                            dialogFragment.mobileCashViewModel.setTitle("Powiadomienia")
                            dialogFragment.mobileCashViewModel.addToCounter(1)
                        }
                    }
                }
                catch (e: IllegalStateException) { e.printStackTrace() }
            }

            2 ->
            {
                /* Documents: open the contractor documents */
                val dialogFragment = (fragment as MobileCashDocumentsFragment)
                // This branch checks no input and has no try around the transaction.
                val nextFragment = MobileCashContactDocumentsFragment()
                val arguments = Bundle()
                arguments.putLong("mobile_cash_documents_contractor_id", dialogFragment.contractorId)
                // The search query is passed on as the document name.
                arguments.putString("mobile_cash_documents_document_name", dialogFragment.searchQuery)

                nextFragment.arguments = arguments
                val transaction = dialogFragment.activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(R.id.mobile_cash_nav_host_fragment, nextFragment, null)
                transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                transaction?.addToBackStack("mobile_cash_hub_fragment")
                transaction?.commit()

                dialogFragment.mobileCashViewModel.setTitle("Powiadomienia")
                dialogFragment.mobileCashViewModel.addToCounter(1)
            }

            else ->
            {
                /* Free cash register: open the contact step */
                val dialogFragment = (fragment as MobileCashFreeCashRegisterFragment)
                val viewModel = dialogFragment.viewModel

                try
                {
                    // This branch parses the raw text without removing whitespace first.
                    val amount = "${dialogFragment.inputAmount.text}".toBigDecimalOrNull()
                    val vouchers = "${dialogFragment.inputVouchers.text}".toBigDecimalOrNull()
                    val purposePaymentNote = "${dialogFragment.purposePaymentNote.text}"

                    if (dialogFragment.contractorId != null)
                    {
                        // No check is made here: an unparseable amount makes totalAmount null,
                        // which is sent as the text "null".
                        val totalAmount = amount?.subtract(vouchers ?: BigDecimal.ZERO)?.setScale(2, RoundingMode.HALF_UP)
                        val nextFragment = MobileCashContactFreeCashRegisterFragment()
                        val arguments = Bundle()
                        arguments.putLong("mobile_free_cash_register_contractor_id", dialogFragment.contractorId ?: 0)
                        arguments.putString("mobile_free_cash_register_input_amount", "${totalAmount}")
                        arguments.putString("mobile_free_cash_register_input_amount_vouchers", "${vouchers}")
                        arguments.putString("mobile_free_cash_register_input_note", "$purposePaymentNote")

                        nextFragment.arguments = arguments
                        val transaction = dialogFragment.activity?.supportFragmentManager?.beginTransaction()
                        transaction?.replace(R.id.mobile_cash_nav_host_fragment, nextFragment, null)
                        transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        transaction?.addToBackStack("mobile_cash_hub_fragment")
                        transaction?.commit()

                        viewModel.setTitle("Powiadomienia")
                        viewModel.addToCounter(1)
                    }
                }
                catch (e: IllegalStateException) { e.printStackTrace() }
            }
        }
    }
}
