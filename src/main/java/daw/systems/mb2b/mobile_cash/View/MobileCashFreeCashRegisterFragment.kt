/*
 * Builds a cash payment form with an amount field and an optional vouchers field that a checkbox
 * shows or hides. The view is inflated once and cached, so later onCreateView calls reuse the same
 * views and listeners. Text watchers react only to typing in the focused field and call
 * syncInputs, which fills an empty amount from the vouchers or caps vouchers at the amount.
 * getAmount and getVouchers read the fields as two-decimal BigDecimal values.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ProgressDialog
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class MobileCashFreeCashRegisterFragment : Fragment() {

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Scoped to the host activity, so the title set below goes to the activity's shared model.
     */
    val viewModel: MobileCashViewModel by activityViewModels()
    
    lateinit var inputAmount: TextInputEditText
    lateinit var inputVouchers: TextInputEditText
    lateinit var purposePaymentNote: TextInputEditText

    lateinit var layoutVouchers: TextInputLayout

    var contractorId: Long? = null

    private var rootView: View? = null

    /*
    If true = Amount is empty
    If false = Amount has some value in it
    Why this is important? Set auto input into vouchers or amount when one field lacks value but other has more value
     */
    private var amountEmpty = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates and wires listeners; later calls return the cached view, so
        // listeners are never added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mobile_cash_free_cash_register, container, false)!!
            
            var cbPayment: CheckBox = rootView!!.findViewById(R.id.fragment_free_register_cb_payment_method_selection)
            val fabConfirmation: FloatingActionButton = rootView!!.findViewById(R.id.fragment_free_register_fab_confirmation)
            
            inputAmount = rootView!!.findViewById(R.id.fragment_free_register_input_amount)
            inputVouchers = rootView!!.findViewById(R.id.fragment_free_register_input_vouchers)
            purposePaymentNote = rootView!!.findViewById(R.id.fragment_free_register_input_note)
            
            layoutVouchers = rootView!!.findViewById(R.id.fragment_free_register_textfield)
            
            val bundle = arguments
            // Bundle.getLong yields 0 when the key is absent, and a missing bundle also gives 0,
            // so contractorId is never null after this line.
            contractorId = bundle?.getLong("contractor_details_contractor_id") ?: 0
            // requireContext throws IllegalStateException when the fragment is not attached; that
            // case is printed and skipped.
            try {
                ProgressDialog(requireContext())
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
            
            // Unchecking clears the vouchers before hiding them, so getVouchers returns 0.00 while
            // the field is hidden.
            cbPayment.setOnClickListener {
                if (!cbPayment.isChecked) inputVouchers.setText("", TextView.BufferType.EDITABLE)
                layoutVouchers.visibility = if (cbPayment.isChecked) View.VISIBLE else View.GONE
            }

            inputAmount.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Text set from code lands in the other field, which has no focus, so these
                    // watchers do not fire for it and the two fields do not loop.
                    if(inputAmount.isFocused) {
                        // amountEmpty changes only when the user edits the amount, never when
                        // syncInputs fills it.
                        amountEmpty = (p0?.length ?: 0) <= 0
                        syncInputs()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            })

            inputVouchers.addTextChangedListener(object : TextWatcher{
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if(inputVouchers.isFocused)
                        syncInputs()
                }

                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })

            fabConfirmation.setOnClickListener(MobileCashConfirmClickListener(4, this@MobileCashFreeCashRegisterFragment))
        }
        viewModel.setTitle("Wpłata gotówki")
        return rootView
    }

    /**
     * Empty or unparsable text gives 0.00. Other values are rounded half up, so "12.345" becomes
     * 12.35.
     */
    fun getAmount() : BigDecimal =
        inputAmount.text.toString().toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)

    fun getVouchers() : BigDecimal  =
        inputVouchers.text.toString().toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)

    private fun syncInputs() {
        if(amountEmpty) {
            if(inputAmount.isFocused && inputAmount.text?.length == 0) inputVouchers.setText("")
            if(inputVouchers.isFocused && inputVouchers.text?.length == 0) inputAmount.setText("")
        }
        val bigDecimal0 = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
        when {
            // When the amount was left empty, vouchers are mirrored into it. Typing "20" gives an
            // amount of "20.00", and amountEmpty stays true, so typing "25" next updates it to
            // "25.00".
            amountEmpty && getVouchers() > bigDecimal0 -> inputAmount.setText(if(getVouchers() == bigDecimal0) "" else getVouchers().toString())
            // With an amount of 10 and vouchers of 15, the vouchers become "10.00". That setText
            // fires the focused vouchers watcher once more, and it stops because 10.00 is not
            // greater than 10.00.
            !amountEmpty && getVouchers() > getAmount() -> inputVouchers.setText(getAmount().toString())
        }
    }
}
