/*
 * Shows the email addresses and phone numbers of one contractor, lets the user add more by hand,
 * and submits a free cash register payment for them. Amount, vouchers amount and note come in
 * through the fragment arguments, and contractorId comes from there too. The contact view model's
 * state stream drives everything: it swaps the success, loading and error layouts, refills the
 * contact lists and steers the payment flow. A Confirmation state asks the user through a dialog,
 * while PaymentSuccess and PaymentFailure close the progress dialog and clear the stored
 * confirmation code. The contacts, otherContacts and selectedItems lists are shared by the button
 * handlers, the state observer and submitPayment.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.ProgressDialog
import daw.systems.mb2b.Utilities.removeWhitespace
import daw.systems.mb2b.mobile_cash.View.Adapters.MobileCashContactAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashContactViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState
import daw.systems.mb2b.mobile_cash.setupProgressBar

/**
 * Public fields are left open so the click listeners this fragment creates can reach its lists and
 * call submitPayment.
 */
class MobileCashContactFreeCashRegisterFragment : Fragment() {
    /**
     * Scoped to the activity, so messages and the counter change are seen beyond this fragment.
     */
    val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its stateLiveData is observed for the view's lifetime.
     */
    private val contactViewModel: MobileCashContactViewModel by viewModels()
    private lateinit var progressDialog: ProgressDialog

    /**
     * Stays null until the first ContactSuccess, so the add button's notify call does nothing
     * before contacts load.
     */
    var mobileCashContactAdapter : MobileCashContactAdapter? = null
    /**
     * Gets a code from each Confirmation state and is cleared on PaymentSuccess or PaymentFailure.
     */
    val selectedItems = ArrayList<String>()
    /**
     * Zero means no contractor was passed, and in that case no contacts are requested.
     */
    var contractorId: Long = 0
    /**
     * Holds emails from the server plus manual entries containing "@", and is sent as the email
     * list.
     */
    val contacts: ArrayList<String> = ArrayList()
    /**
     * Holds phone numbers from the server plus manual entries without "@", and is sent as the
     * phone number list.
     */
    val otherContacts: ArrayList<String> = ArrayList()
    /**
     * Rebuilt on each success with phone numbers first. For example, phones [p1] and emails [e1,
     * e2] give [p1, e1, e2].
     */
    var combinedContacts: MutableList<String> = ArrayList()
    /**
     * The three raw argument strings are kept until submitPayment parses them.
     */
    private var inputAmount: String? = null
    private var inputAmountVouchers: String? = null
    private var inputNote: String? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.contractor_selection_fragment, container, false)

        try {
            progressDialog = ProgressDialog(requireContext())
        } catch (e:IllegalStateException){
            e.printStackTrace()
        }


        // Both a missing key and missing arguments give 0 here.
        contractorId = arguments?.getLong("mobile_free_cash_register_contractor_id") ?: NO_VALUE.toLong()
        inputAmount = arguments?.getString("mobile_free_cash_register_input_amount")
        inputAmountVouchers = arguments?.getString("mobile_free_cash_register_input_amount_vouchers")
        inputNote = arguments?.getString("mobile_free_cash_register_input_note")

        // A missing contractor is only reported through the shared message and does not stop the
        // screen.
        if(contractorId == 0L){
            mobileCashViewModel.setMessage("Contractor id jest $contractorId")
        }

        val progressAccepted = view.findViewById<ArchedImageProgressBar>(R.id.progress_bar_accepted)
        setupProgressBar(progressAccepted)

        val sucessConstraintLayout = view.findViewById<ConstraintLayout>(R.id.success_state)
        val loadingConstraintLayout = view.findViewById<ConstraintLayout>(R.id.loading_state)
        val errorConstraintLayout = view.findViewById<ConstraintLayout>(R.id.error_state)
        val errorText = view.findViewById<TextView>(R.id.error_message_payload) as TextView
        val textTryingAgain = view.findViewById<TextView>(R.id.text_trying_again) as TextView


        val recyclerView = view.findViewById<RecyclerView>(R.id.contractor_list)
        val fabNext = view.findViewById<FloatingActionButton>(R.id.fab_next)
        val actionButton = view.findViewById<ImageButton>(R.id.option_menu_button)

        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.addOnLayoutChangeListener(ShopListObserver(recyclerView, 3))

        actionButton.setOnClickListener {
            val addNewContactEditText = view.findViewById<EditText>(R.id.dialog_add_new_item_et)
            // Input made only of whitespace is rejected as well.
            if (addNewContactEditText.text.isEmpty() || addNewContactEditText.text.isBlank()) {
                mobileCashViewModel.setMessage("Teskt nie może być pusty.")
            } else {
                // Input containing "@" goes to contacts and anything else to otherContacts; every
                // accepted entry also joins combinedContacts, the shown list.
                val contact = addNewContactEditText.text.toString().removeWhitespace()
                if (contact.contains("@")) contacts.add(contact) else otherContacts.add(contact)
                combinedContacts.add(contact)
                addNewContactEditText.setText("")
                mobileCashContactAdapter?.notifyDataSetChanged()
            }
            // Runs even after rejected input and scrolls to the last item. With 5 items it goes to
            // position 4, and with no adapter the position is -1.
            recyclerView.scrollToPosition((mobileCashContactAdapter?.itemCount ?: 0) - 1)
        }

        contactViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MobileCashContactState.ContactSuccess -> {
                    sucessConstraintLayout.visibility = View.VISIBLE
                    loadingConstraintLayout.visibility = View.GONE
                    errorConstraintLayout.visibility = View.GONE

                    // These lists are cleared first, so each success replaces whatever
                    // earlier emissions added.
                    contacts.clear()
                    otherContacts.clear()
                    contacts.addAll(state.data.emails)
                    otherContacts.addAll(state.data.phoneNumbers)
                    // Built as a new list, so entries added by hand before this success are
                    // dropped.
                    combinedContacts = (otherContacts + contacts).toMutableList()
                    // With 2 emails and 1 phone number this is 3.
                    val totalCount = contacts.size + otherContacts.size

                    mobileCashContactAdapter = MobileCashContactAdapter(contacts, otherContacts, combinedContacts, totalCount)
                    recyclerView.adapter = mobileCashContactAdapter

                }

                is MobileCashContactState.ContactLoading -> {

                    sucessConstraintLayout.visibility = View.GONE
                    loadingConstraintLayout.visibility = View.VISIBLE
                    errorConstraintLayout.visibility = View.GONE
                }

                is MobileCashContactState.ContactFailure -> {

                    sucessConstraintLayout.visibility = View.GONE
                    loadingConstraintLayout.visibility = View.GONE
                    errorConstraintLayout.visibility = View.VISIBLE
                    errorText.text = state.errorMessage

                }

                is MobileCashContactState.ContactFailureRetrying -> {
                    sucessConstraintLayout.visibility = View.GONE
                    loadingConstraintLayout.visibility = View.VISIBLE
                    errorConstraintLayout.visibility = View.GONE
                    textTryingAgain.visibility = View.VISIBLE
                    textTryingAgain.text = state.errorMessage

                    // Each retrying emission starts another fetch for the same contractor, so
                    // retries go on for as long as the view model keeps emitting this state.
                    contactViewModel.getContractorContact(contractorId)
                }

                is MobileCashContactState.PaymentSuccess -> {
                    // The -2 matches the two back stack entries popped just below.
                    mobileCashViewModel.addToCounter(-2)

                    // Pops two entries, leaving both this screen and the one before it.
                    repeat(2) {
                        activity?.supportFragmentManager?.popBackStack()
                    }

                    mobileCashViewModel.setMessage("Płatność została przyjęta")
                    selectedItems.clear()

                    progressDialog.dismiss()
                }

                is MobileCashContactState.PaymentLoading -> {
                    // The message text comes from the state, so the view model picks the wording.
                    progressDialog.show(state.message)
                }

                is MobileCashContactState.PaymentFailure -> {

                    // requireContext throws IllegalStateException when the fragment is detached;
                    // the catch keeps the observer from crashing then.
                    try {
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("Błąd przyjęcia płatności")
                            .setMessage(state.errorMessage)
                            .setCancelable(false)
                            .setPositiveButton("OK", null)
                            .create().apply {
                                window?.setGravity(Gravity.BOTTOM)
                            }.show()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    // Dropping the code means a later attempt starts without a stale confirmation.
                    selectedItems.clear()
                    progressDialog.dismiss()
                }
                is MobileCashContactState.Confirmation -> {
                    // Switches back to the success layout and closes the progress dialog before
                    // asking the user.
                    sucessConstraintLayout.visibility = View.VISIBLE
                    loadingConstraintLayout.visibility = View.GONE
                    errorConstraintLayout.visibility = View.GONE
                    progressDialog.dismiss()

                    // The confirmation code is held until PaymentSuccess or PaymentFailure clears
                    // it.
                    selectedItems.add(state.dialogDataModel.code)

                    // The buttons carry the server's answers and pass only an action to the
                    // listener: 0 for positive, 1 for negative.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(state.dialogDataModel.title)
                        .setMessage(state.dialogDataModel.msg)
                        .setCancelable(false)
                        .setPositiveButton(
                            state.dialogDataModel.answerYes,
                            FreeCashRegisterDialogClickListener(this, 0)
                        )
                        .setNegativeButton(
                            state.dialogDataModel.answerNo,
                            FreeCashRegisterDialogClickListener(this, 1)
                        )
                        .create().apply {
                            window?.setGravity(Gravity.BOTTOM)
                        }.show()
                }
            }
        }

        // The listener gets this fragment and the value 3 and handles the next step from there.
        fabNext.setOnClickListener(MobileCashConfirmClickListener(3, this))

        // Without a contractor no request is made, so the lists only fill through manual entry.
        if (contractorId != 0.toLong()) {
            contactViewModel.getContractorContact(contractorId)
        }

        return view
    }

    /**
     * The mode is sent as the confirmation code. The amounts are parsed with toBigDecimalOrNull,
     * so "12.50" becomes 12.50, while "12,50" or a missing argument becomes null and is passed on
     * as null.
     */
    fun submitPayment(mode: String?, isConfirmed: Boolean) {
        val amount = inputAmount?.toBigDecimalOrNull()
        val amountVouchers = inputAmountVouchers?.toBigDecimalOrNull()
        val note = inputNote

        // A missing or empty note stops the submission. The dialog's only button passes action 2
        // to the listener.
        if(note.isNullOrEmpty()){
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Brak uzupełnionej notatki")
                .setMessage("Cofnij się na poprzedni widok i uzupełnij notatkę.")
                .setCancelable(false)
                .setPositiveButton("Cofnij", FreeCashRegisterDialogClickListener(this, 2))
                .create()
                .apply {
                    window?.setGravity(android.view.Gravity.BOTTOM)
                }
                .show()
            return
        }

        // Sends the lists as they are at this moment, including entries the user added by hand.
        // The note is sent as the name.
        contactViewModel.acceptFreePayment(
            amount = amount, fee = amountVouchers, name = note,
            contractorId = contractorId,
            emailList = contacts,
            phoneNumberList = otherContacts,
            confirmationCode = mode,
            confirmed = isConfirmed
        )
    }
}
