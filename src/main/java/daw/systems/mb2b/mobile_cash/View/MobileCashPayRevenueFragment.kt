/*
 * Builds a payment form from the payment methods passed in the arguments, lets the user pick a
 * sub-method from a dropdown, and sends the entered values through PayRevenueViewModel when the
 * close button is pressed. PayRevenueStringHandler supplies the dropdown labels and shows or hides
 * fields, and its current selection is read at click time. Each click stores a payment closure and
 * sends it once. PayRevenueStateHandler then reacts to the view model's state and, on a
 * confirmation, calls submit again with the codes gathered in pendingItems. That handler shares
 * the progress dialog and pendingItems, so both must exist before the state is observed.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ProgressDialog
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.Model.GetRevenuePaymentMethods
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.PayRevenueViewModel
import java.math.BigDecimal

/**
 * A fragment that displays a user interface for paying revenue through mobile cash.
 */
class MobileCashPayRevenueFragment : Fragment() {
    /**
     * Scoped to the activity rather than this fragment; the state handler sets its message and
     * lowers its counter after a success.
     */
    val parentViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its payment state lives and ends with it.
     */
    private val viewModel: PayRevenueViewModel by viewModels(ownerProducer = { this })
    private val dropdownItems = ArrayList<String>()
    /**
     * Confirmation codes collected during one submission; they are cleared on each click, on
     * failure, on success and when a confirmation is declined.
     */
    val pendingItems = ArrayList<String>()
    /**
     * Null until the first click, so submit does nothing before then.
     */
    private var payment: ((String?, Boolean) -> Unit)? = null
    lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_mobile_cash_pay_revenue, container, false)
        val textHeader = rootView.findViewById<TextView>(R.id.textMobileCashPayRevenueHeader)
        val textSubHeader = rootView.findViewById<TextView>(R.id.textMobileCashPayRevenueSubHeader)
        val textInitiatorNumber = rootView.findViewById<TextInputEditText>(R.id.editMobileCashPayRevenueInitiatorNumber)
        val textInitiatorAmount = rootView.findViewById<TextInputEditText>(R.id.editMobileCashPayRevenueInitiatorAmountToPay)
        val textInitiatorAmountToPay = rootView.findViewById<TextInputLayout>(R.id.textInputMobileCashPayRevenueInitiatorAmountToPay)
        val checkboxAllowInitiatorAmountToBeNegotiated = rootView.findViewById<CheckBox>(R.id.checkboxMobileCashPayRevenueAllowAmountToBeNegotiated)
        val textPayFromUserNumber = rootView.findViewById<TextInputLayout>(R.id.textInputMobileCashPayRevenuePayFromAccount)
        val textPayFromUserPinCreditCode = rootView.findViewById<TextInputLayout>(R.id.textInputMobileCashPayRevenuePayFromCreditCode)
        val dropdownPayFromDebitCards = rootView.findViewById<AutoCompleteTextView>(R.id.dropdownMobileCashPayRevenuePayFromDebitCard)
        val textPayFromUserPin = rootView.findViewById<TextInputEditText>(R.id.editMobileCashPayRevenuePayFromUserPin)
        val buttonCloseFragment = rootView.findViewById<FloatingActionButton>(R.id.buttonMobileCashPayRevenueClose)
        val textDebitCardExpDate: TextInputEditText = rootView.findViewById(R.id.editMobileCashPayRevenueDebitCardExpiryDate)
        val textDebitCardExpDateWrapper: TextInputLayout = rootView.findViewById(R.id.textInputMobileCashPayRevenueDebitCardExpiryDate)
        // The arguments must hold "payment_methods" of this type; otherwise the cast throws and
        // the view is not created.
        val paymentMethods = arguments?.getSerializable("payment_methods") as GetRevenuePaymentMethods
        var floatAmountToPayInitiator = BigDecimal.ZERO

        progressDialog = ProgressDialog(requireContext())
        textHeader.text = "Sesja ${paymentMethods.cashSessionNumber}"
        textSubHeader.text = "Stan kasy: ${paymentMethods.balance.toPrice()} PLN, bony: ${paymentMethods.balanceVouchers.toPrice()} PLN"

        // One entry per sub-method, shown as "method - sub-method".
        val selectionHandler = PayRevenueStringHandler(paymentMethods, checkboxAllowInitiatorAmountToBeNegotiated, textPayFromUserNumber)
        dropdownItems.clear()
        dropdownItems.addAll(selectionHandler.labels)
        dropdownPayFromDebitCards.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, dropdownItems))
        dropdownPayFromDebitCards.setOnItemClickListener { parent, _, position, _ -> selectionHandler(parent.getItemAtPosition(position) as String) }
        // The first sub-method is chosen until the user picks another.
        dropdownItems.firstOrNull()?.let {
            // Passing false keeps the dropdown from filtering its list down to this one label.
            dropdownPayFromDebitCards.setText(it, false)
            // Setting the text does not fire the item click listener, so the default choice is
            // applied by hand.
            selectionHandler(it)
        }

        // The vouchers amount is asked for only while the box is ticked.
        checkboxAllowInitiatorAmountToBeNegotiated.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) textDebitCardExpDate.setText("")
            // Clearing the field on untick matters because the payment closure reads it at send
            // time; empty text becomes a null amount.
            textDebitCardExpDateWrapper.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        viewModel.state.observe(viewLifecycleOwner, PayRevenueStateHandler(this))

        buttonCloseFragment.setOnClickListener {
            // Read on each click: "12.50" becomes 12.50, while blank or non-numeric text becomes
            // zero.
            floatAmountToPayInitiator = textInitiatorAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
            // With no sub-method chosen the click does nothing.
            val selected = selectionHandler.selected ?: return@setOnClickListener
            pendingItems.clear()
            // The closure reads textDebitCardExpDate, the PIN and the number when invoked, so a
            // re-send after a confirmation uses their current text; a blank PIN or number is sent
            // as null.
            payment = { forceKeys, force ->
                viewModel.processPayment(
                    floatAmountToPayInitiator,
                    textDebitCardExpDate.text.toString().toBigDecimalOrNull(),
                    selected.first.name, selected.second.name, selected.second.code,
                    textPayFromUserPin.text?.toString()?.ifBlank { null },
                    textInitiatorNumber.text?.toString()?.ifBlank { null },
                    forceKeys, force
                )
            }
            // The first send carries no codes and no force flag.
            submit(null, false)
        }

        return rootView
    }

    /**
     * Sends the form again, with the confirmation codes collected so far when force is true.
     */
    fun submit(forceKeys: String?, force: Boolean) {
        payment?.invoke(forceKeys, force)
    }
}
