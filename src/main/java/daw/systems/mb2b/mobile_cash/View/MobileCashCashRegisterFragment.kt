/*
 * Shows a contractor's or paymaster's unpaid documents and lets the user either type a payment
 * amount with an optional voucher part or tick a document before saving. onCreateView builds and
 * wires the layout only once, reads the id and paymaster flag from the arguments, asks the view
 * model for the documents and switches between the loading, success and failure layouts as its
 * state changes. Typing and ticking both go through applyMode, which moves the mode field among
 * NONE, INPUT_SELECT and LIST_SELECT, and syncInputs then keeps the two fields consistent for that
 * mode. The documents adapter gets a RecyclerItemCheckListener holding this fragment, which calls
 * applyMode and writes listItem from outside.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ProgressDialog
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.Model.CashRegisterState
import daw.systems.mb2b.mobile_cash.Model.PaymasterDetails
import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorDetailsDocumentsAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.CashRegisterViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar
import java.math.BigDecimal
import java.math.RoundingMode

class MobileCashCashRegisterFragment : Fragment() {

    companion object {
        const val STABILITY_VERSION = 0
    }

    /**
     * viewModels() scopes this view model to the fragment, while activityViewModels() below shares
     * one instance with the host activity, which is how the title reaches it.
     */
    private val viewModel: CashRegisterViewModel by viewModels()
    val mobileCashViewModel: MobileCashViewModel by activityViewModels()

    private lateinit var toPay: TextView
    private lateinit var overdue: TextView
    lateinit var inputAmount: TextInputEditText
    lateinit var vouchersCheckBox: MaterialCheckBox
    lateinit var inputVouchers: TextInputEditText
    lateinit var layoutVouchers: TextInputLayout
    lateinit var layoutAmount: TextInputLayout
    /**
     * The document box ticked most recently, stored by RecyclerItemCheckListener and null until
     * the first tick; applyMode and syncInputs untick it when typing takes over or another box is
     * ticked.
     */
    var listItem: MaterialCheckBox? = null
    /**
     * Assigned only in showPaymasterDetails, so applyMode(NONE), which notifies it, must not run
     * before a success state has arrived.
     */
    lateinit var adapter: ContractorDetailsDocumentsAdapter

    var contractorId: Long? = null
    private var isPaymaster: Boolean = false
    private var rootView: View? = null

    /**
     * Set only while the user edits the amount field; in INPUT_SELECT it decides whether vouchers
     * fill the amount or the amount caps the vouchers.
     */
    private var isAmountEmpty: Boolean = true
    private var mode: CashRegisterMode = CashRegisterMode.NONE

    /**
     * Parses the field and rounds half-up to two places, so "12.345" gives 12.35; empty or
     * non-numeric text gives 0.00, so comparisons never meet null.
     */
    val amount: BigDecimal
        get() = inputAmount.text.toString().toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)

    private val vouchers: BigDecimal
        get() = inputVouchers.text.toString().toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The view tree is cached, so inflation, listeners and the first load happen only on the
        // first call; later calls reuse them and only set the title again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mobile_cash_cash_register_fragment, container, false)

            toPay = rootView!!.findViewById(R.id.contractor_details_cash_register_to_pay)
            overdue = rootView!!.findViewById(R.id.contractor_details_cash_register_overdue)
            inputAmount = rootView!!.findViewById(R.id.contractor_details_cash_register_amount_input)
            vouchersCheckBox = rootView!!.findViewById(R.id.contractor_details_cash_register_vouchers_checkbox)
            inputVouchers = rootView!!.findViewById(R.id.contractor_details_cash_register_vouchers_input)
            layoutVouchers = rootView!!.findViewById(R.id.contractor_details_cash_register_vouchers_input_layout)
            layoutAmount = rootView!!.findViewById(R.id.contractor_details_cash_register_amount_input_layout)

            val savePaymentFab: FloatingActionButton = rootView!!.findViewById(R.id.contractor_details_cash_register_save_payment)
            val recyclerView: RecyclerView = rootView!!.findViewById(R.id.contractor_details_cash_register_recycler)

            val successLayout: ConstraintLayout = rootView!!.findViewById(R.id.contractor_details_cash_register_layout_success)
            val loadingLayout: ConstraintLayout = rootView!!.findViewById(R.id.contractor_details_cash_register_layout_progress)
            val failureLayout: ConstraintLayout = rootView!!.findViewById(R.id.contractor_details_cash_register_layout_failure)
            val errorMessage: TextView = rootView!!.findViewById(R.id.mobile_cash_failure_error_message)

            val progressBar: ArchedImageProgressBar = rootView!!.findViewById(R.id.cash_register_progressBar)
            setupProgressBar(progressBar)

            val first: TextView = rootView!!.findViewById(R.id.cash_register_first_text)
            val second: TextView = rootView!!.findViewById(R.id.cash_register_second_text)
            val third: TextView = rootView!!.findViewById(R.id.cash_register_third_text)

            // Missing arguments fall back to id 0 and a contractor, not a paymaster, lookup.
            contractorId = arguments?.getLong("contractor_details_contractor_id") ?: 0L
            isPaymaster = arguments?.getBoolean("contractor_details_paymaster") ?: false

            // requireContext throws IllegalStateException when the fragment has no context;
            // catching it lets the rest of the setup go on.
            try {
                ProgressDialog(requireContext())
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(DividerItemDecoration(this@MobileCashCashRegisterFragment.context, DividerItemDecoration.VERTICAL))
                // Dividers are redrawn whenever the list's bounds change, so they follow resized
                // rows.
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    invalidateItemDecorations()
                }
            }

            // Unticking only hides the voucher field; its text stays and still counts in
            // syncInputs.
            vouchersCheckBox.setOnClickListener {
                layoutVouchers.visibility = if (vouchersCheckBox.isChecked) View.VISIBLE else View.GONE
            }

            inputVouchers.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The focus check skips edits made by syncInputs on the other, unfocused
                    // field, so those edits do not start another round of mode and sync updates.
                    // When syncInputs caps this focused field, the nested call finds vouchers
                    // equal to the amount and changes nothing more.
                    if (inputVouchers.isFocused) {
                        applyMode(CashRegisterMode.INPUT_SELECT)
                        syncInputs()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {

                }

            })

            inputAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (inputAmount.isFocused) {
                        // Updated before applyMode so the INPUT_SELECT checks see the current
                        // emptiness. An amount filled in by syncInputs leaves this true, so the
                        // amount keeps following the vouchers.
                        isAmountEmpty = (sequence?.length ?: 0) <= 0
                        applyMode(CashRegisterMode.INPUT_SELECT)
                        syncInputs()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {

                }

            })

            viewModel.state.observe(this) { state ->
                when (state) {
                    is CashRegisterState.Loading -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.VISIBLE
                        failureLayout.visibility = View.GONE
                    }
                    is CashRegisterState.ContractorSuccess -> {
                        successLayout.visibility = View.VISIBLE
                        loadingLayout.visibility = View.GONE
                        failureLayout.visibility = View.GONE
                        showPaymasterDetails(recyclerView, state.data)
                    }
                    is CashRegisterState.PaymasterSuccess -> {
                        successLayout.visibility = View.VISIBLE
                        loadingLayout.visibility = View.GONE
                        failureLayout.visibility = View.GONE
                        showPaymasterDetails(recyclerView, state.data)
                    }
                    is CashRegisterState.Failure -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.GONE
                        failureLayout.visibility = View.VISIBLE
                    }
                    is CashRegisterState.FailureRetrying -> {
                        successLayout.visibility = View.GONE
                        loadingLayout.visibility = View.VISIBLE
                        failureLayout.visibility = View.GONE

                        errorMessage.text = state.errorMessage
                        errorMessage.visibility = View.VISIBLE

                        if (isPaymaster) {
                            viewModel.getUnpaidPaymasterDocuments(contractorId!!)
                        } else {
                            viewModel.getUnpaidContractorDocuments(contractorId!!)
                        }
                    }
                }
            }

            savePaymentFab.setOnClickListener { showMobileCash() }

            if (contractorId != null) {
                if (isPaymaster) {
                    viewModel.getUnpaidPaymasterDocuments(contractorId!!)
                } else {
                    viewModel.getUnpaidContractorDocuments(contractorId!!)
                }
            } else {
                return view
            }

        }

        mobileCashViewModel.setTitle(if (isPaymaster) "Kasa Płatnika" else "Kasa")
        return rootView


    }

    /**
     * A new adapter on every success replaces the previous list and any ticked boxes; its check
     * listener sends ticks back into this fragment.
     */
    private fun showPaymasterDetails(recyclerView: RecyclerView, details: PaymasterDetails) {
        toPay.text = details.amountToPay.toBigDecimal().toPrice()
        overdue.text = details.amountOverdue

        adapter = ContractorDetailsDocumentsAdapter(details.contractorDocuments.toMutableList(), RecyclerItemCheckListener(this))
        recyclerView.adapter = adapter

    }

    /**
     * Walks a small transition table keyed on the requested mode and the current one. NONE resets
     * both fields and the list from any mode. A requested mode that the current one does not allow
     * is ignored: typing during LIST_SELECT and ticking during INPUT_SELECT leave the mode as it
     * is.
     */
    fun applyMode(mode: CashRegisterMode) {
        when (mode) {
            CashRegisterMode.NONE -> {
                inputAmount.isEnabled = true
                layoutAmount.suffixText = ""
                inputAmount.setText("")
                inputVouchers.setText("")
                isAmountEmpty = true
                this.mode = CashRegisterMode.NONE
                adapter.notifyDataSetChanged()

            }
            CashRegisterMode.INPUT_SELECT -> {
                this.mode = when (this.mode) {
                    CashRegisterMode.NONE -> {
                        inputAmount.isEnabled = true
                        CashRegisterMode.INPUT_SELECT
                    }
                    CashRegisterMode.INPUT_SELECT -> {
                        // Clearing the focused amount, or clearing the focused vouchers while no
                        // amount was typed, means the typed payment is gone, so the ticked
                        // document is released. Because `or` evaluates both sides, both checks
                        // always run.
                        if ((inputAmount.text?.length == 0 && inputAmount.isFocused) or (inputVouchers.text?.length == 0 && inputVouchers.isFocused && isAmountEmpty)) {
                            listItem?.isChecked = false
                        }

                        CashRegisterMode.INPUT_SELECT
                    }
                    // Typing after a tick stays in LIST_SELECT, so syncInputs then runs its
                    // LIST_SELECT branch.
                    CashRegisterMode.LIST_SELECT -> this.mode
                }

            }
            CashRegisterMode.LIST_SELECT -> {
                this.mode = when (this.mode) {
                    CashRegisterMode.NONE -> {
                        // In list mode the amount field is locked and only the voucher part can be
                        // edited.
                        inputAmount.isEnabled = false
                        CashRegisterMode.LIST_SELECT
                    }
                    CashRegisterMode.INPUT_SELECT -> this.mode
                    CashRegisterMode.LIST_SELECT -> {
                        // RecyclerItemCheckListener calls this before storing the new box, so
                        // listItem is still the earlier one here; unticking it keeps at most one
                        // document selected.
                        listItem?.isChecked = false
                        this.mode
                    }
                }
            }
        }

    }

    /**
     * Adjusts one field to match the other according to the current mode; it is called after
     * applyMode by each text watcher.
     */
    fun syncInputs() {
        when (mode) {
            CashRegisterMode.NONE -> {
                // Clearing the focused input also clears the other one
                if (inputAmount.isFocused && inputAmount.text?.length == 0) {
                    inputVouchers.setText("")
                    layoutAmount.suffixText = ""
                }
                if (inputVouchers.isFocused && inputVouchers.text?.length == 0) {
                    inputAmount.setText("")
                    layoutAmount.suffixText = ""
                }

            }
            CashRegisterMode.INPUT_SELECT -> {
                // Empty amount follows vouchers, otherwise vouchers never exceed amount
                if(isAmountEmpty && vouchers > BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)){
                    // For example, with no amount typed, entering 50 in vouchers sets the amount
                    // to 50.00.
                    inputAmount.setText(vouchers.toString())
                } else if (!isAmountEmpty && vouchers > amount){
                    // For example, an amount of 100 with vouchers 150 resets the vouchers to
                    // 100.00.
                    inputVouchers.setText(amount.toString())
                }

                // The suffix mirrors the amount, but only once it already holds text; an empty
                // suffix stays empty.
                if(layoutAmount.suffixText?.isNullOrEmpty() == false){
                    layoutAmount.suffixText = amount.toString()
                }

                // Any typed change in this mode unticks the selected document.
                listItem?.isChecked = false
            }
            CashRegisterMode.LIST_SELECT -> {
                when {
                    // Here the amount field is locked, so only voucher edits reach this branch;
                    // for example, an amount of -20.00 clears the vouchers, and 30.00 caps
                    // vouchers of 45 at 30.00.
                    vouchers > amount -> {
                        // Vouchers are capped at the amount, or cleared when the amount is negative
                        if(amount >= BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)){
                            inputVouchers.setText(amount.toString())
                        } else {
                            inputVouchers.setText("")
                        }
                    }

                }
            }
        }
    }

    /**
     * Passes this fragment, the id 0 and its root view to the listener.
     */
    private fun showMobileCash(){
        CashRegisterClickListener(this, 0).onClick(view)
    }

}
