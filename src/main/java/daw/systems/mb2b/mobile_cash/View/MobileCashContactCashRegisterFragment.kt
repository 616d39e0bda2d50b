/*
 * Collects contact addresses for a cash-register payment and drives the payment through a
 * fragment-scoped view model. onCreateView reads the payment arguments, wires the views, and
 * starts the contact fetch when a contractor id was given. The stateLiveData observer is the
 * single place where view-model states become UI: it switches between the success, loading and
 * failure panels, fills the shared contact lists, and shows the progress and alert dialogs. The
 * contacts, otherContacts and mergedContacts lists are shared by the manual-add handler, the
 * adapter and submitPayment, which sends the stored amounts, documents and both contact lists to
 * acceptPayment.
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
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.Confirmation
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.ContactFailure
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.ContactFailureRetrying
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.ContactLoading
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.ContactSuccess
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.PaymentFailure
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.PaymentLoading
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactState.PaymentSuccess
import daw.systems.mb2b.mobile_cash.setupProgressBar
import daw.systems.mb2b.mobile_cash.View.Adapters.MobileCashContactAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashContactViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel

class MobileCashContactCashRegisterFragment : Fragment() {
    /**
     * Activity-scoped, so messages and counter changes made here are seen by other fragments of
     * the same activity.
     */
    val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Fragment-scoped, so contact and payment states belong to this fragment instance only.
     */
    private val contactViewModel: MobileCashContactViewModel by viewModels()

    /**
     * Assigned only when a ContactSuccess arrives, which is why the click handler checks
     * isInitialized before touching it.
     */
    lateinit var mobileCashContactAdapter: MobileCashContactAdapter
    private lateinit var progressDialog: ProgressDialog

    /**
     * Codes collected from Confirmation states; cleared when a PaymentSuccess or PaymentFailure
     * arrives.
     */
    val pendingItems = ArrayList<String>()
    /**
     * Entries with "@" plus server emails; passed to acceptPayment unchanged.
     */
    val contacts = ArrayList<String>()
    /**
     * Entries without "@" plus server phone numbers; also passed to acceptPayment.
     */
    val otherContacts = ArrayList<String>()
    /**
     * The list shown by the adapter. It is replaced on each ContactSuccess, and the add handler
     * then appends to the same object the new adapter holds.
     */
    var mergedContacts: MutableList<String> = ArrayList()

    /**
     * 0 means no contractor: the contact fetch is skipped.
     */
    private var contractorId = 0L
    private var amount: String? = null
    private var amountVouchers: String? = null
    private var documents: ArrayList<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_mobile_cash_contact_cash_register, container, false)

        // requireContext throws IllegalStateException when the fragment is not attached; the
        // exception is only printed.
        try {
            progressDialog = ProgressDialog(requireContext())
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }

        // A missing bundle or key yields 0L, which later suppresses the fetch.
        contractorId = arguments?.getLong("mobile_cash_register_contractor_id") ?: 0L
        amount = arguments?.getString("mobile_cash_register_input_amount")
        amountVouchers = arguments?.getString("mobile_cash_register_input_amount_vouchers")
        documents = arguments?.getStringArrayList("mobile_cash_register_documents")

        val progressBar = root.findViewById<ArchedImageProgressBar>(R.id.barArch)
        setupProgressBar(progressBar)

        val cl_contactSuccess = root.findViewById<ConstraintLayout>(R.id.cl_contactSuccess)
        val cl_contactLoading = root.findViewById<ConstraintLayout>(R.id.cl_contactLoading)
        val cl_contactFailure = root.findViewById<ConstraintLayout>(R.id.cl_contactFailure)
        val tv_contactFailure = root.findViewById<TextView>(R.id.tv_contactFailure)
        val tv_contactLoading = root.findViewById<TextView>(R.id.tv_contactLoading)

        val rv_contacts = root.findViewById<RecyclerView>(R.id.rv_mobileCashContacts)
        val fab_confirmAction = root.findViewById<FloatingActionButton>(R.id.fab_mobileCashConfirmAction)
        val ib_editAmount = root.findViewById<ImageButton>(R.id.ib_contactEditAmount)

        val topFadeListener = ShopListObserver(rv_contacts, 1)
        val layoutManager = LinearLayoutManager(context)
        rv_contacts.layoutManager = layoutManager
        rv_contacts.addOnLayoutChangeListener(topFadeListener)

        // The entry field is looked up in root on each click. An empty entry only posts a message,
        // and the scroll to the last item runs in both branches once an adapter exists.
        ib_editAmount.setOnClickListener {
            val addNewContactEditText = root.findViewById<EditText>(R.id.dialog_add_new_item_et)
            if (addNewContactEditText.text.isEmpty()) {
                mobileCashViewModel.setMessage("Teskt nie może być pusty.")
            } else {
                // Input containing "@" goes to contacts and anything else to otherContacts; every
                // accepted entry also joins mergedContacts, the shown list.
                val contact = addNewContactEditText.text.toString().removeWhitespace()
                if (contact.contains("@")) contacts.add(contact) else otherContacts.add(contact)
                mergedContacts.add(contact)
                addNewContactEditText.setText("")
                // Before the first ContactSuccess no adapter exists, so typed entries wait in the
                // lists and are merged into mergedContacts when it is rebuilt.
                if (::mobileCashContactAdapter.isInitialized) mobileCashContactAdapter.notifyDataSetChanged()
            }
            if (::mobileCashContactAdapter.isInitialized) rv_contacts.scrollToPosition(mobileCashContactAdapter.itemCount - 1)
        }

        // Bound to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        contactViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ContactSuccess -> {
                    cl_contactSuccess.visibility = View.VISIBLE
                    cl_contactLoading.visibility = View.GONE
                    cl_contactFailure.visibility = View.GONE

                    contacts.addAll(it.data.emails.filterNot(contacts::contains))
                    otherContacts.addAll(it.data.phoneNumbers.filterNot(otherContacts::contains))
                    mergedContacts = (otherContacts + contacts).toMutableList()
                    // A new adapter is built on every ContactSuccess. Its last argument is the
                    // combined size at this moment.
                    mobileCashContactAdapter = MobileCashContactAdapter(
                        contacts,
                        otherContacts,
                        mergedContacts,
                        contacts.size + otherContacts.size)
                    rv_contacts.adapter = mobileCashContactAdapter
                }
                is ContactLoading -> {
                    cl_contactSuccess.visibility = View.GONE
                    cl_contactLoading.visibility = View.VISIBLE
                    cl_contactFailure.visibility = View.GONE
                }
                is ContactFailure -> {
                    cl_contactSuccess.visibility = View.GONE
                    cl_contactLoading.visibility = View.GONE
                    cl_contactFailure.visibility = View.VISIBLE
                    tv_contactFailure.text = it.errorMessage
                }
                is ContactFailureRetrying -> {
                    cl_contactSuccess.visibility = View.GONE
                    cl_contactLoading.visibility = View.VISIBLE
                    cl_contactFailure.visibility = View.GONE
                    tv_contactLoading.visibility = View.VISIBLE
                    tv_contactLoading.text = it.errorMessage
                    // The loading panel shows the retry message while the fetch is requested
                    // again. The cycle repeats for as long as the view model keeps emitting this
                    // state.
                    contactViewModel.getContractorContact(contractorId)
                }
                is PaymentSuccess -> {
                    // Lowers the shared counter by 2, then pops the top two back-stack entries.
                    mobileCashViewModel.addToCounter(-2)
                    for (i in 0 until 2) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    mobileCashViewModel.setMessage("Płatność została przyjęta")
                    pendingItems.clear()
                    progressDialog.dismiss()
                }
                is PaymentFailure -> {
                    // requireContext can throw when the fragment is detached. The catch keeps the
                    // clearing and dismissal below running.
                    try {
                        val messageDialog = MaterialAlertDialogBuilder(requireContext()).also { dialog ->
                            dialog
                                .setTitle("Błąd przyjęcia płatności")
                                .setMessage(it.errorMessage)
                                .setCancelable(false)
                                .setPositiveButton("OK", null)
                        }
                        messageDialog.create().also { dialog ->
                            val window = dialog.window
                            // Places the dialog at the bottom of the screen.
                            window?.setGravity(Gravity.BOTTOM)
                        }.show()
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                    }
                    pendingItems.clear()
                    progressDialog.dismiss()
                }
                is PaymentLoading -> {
                    // The progress dialog stays up until a PaymentSuccess, PaymentFailure or
                    // Confirmation dismisses it.
                    progressDialog.show(it.message)
                }
                is Confirmation -> {
                    // Restores the contact list panel behind the confirmation dialog.
                    cl_contactSuccess.visibility = View.VISIBLE
                    cl_contactLoading.visibility = View.GONE
                    cl_contactFailure.visibility = View.GONE

                    progressDialog.dismiss()
                    // Each Confirmation adds its code, and the positive button re-sends the payment
                    // with every pending code.
                    pendingItems.add(it.dialogDataModel.code)

                    val confirmationDialog = MaterialAlertDialogBuilder(requireContext()).also { dialog ->
                            dialog
                                .setTitle(it.dialogDataModel.title)
                                .setMessage(it.dialogDataModel.msg)
                                .setCancelable(false)
                                .setPositiveButton(it.dialogDataModel.answerYes, ContactCashRegisterDialogClickListener(this, ContactCashRegisterDialogClickListener.ACTION_SEND_PDF))
                                .setNegativeButton(it.dialogDataModel.answerNo, ContactCashRegisterDialogClickListener(this, ContactCashRegisterDialogClickListener.ACTION_CLEAR_ITEMS))
                        }

                    confirmationDialog.create().also { dialog ->
                        val window = dialog.window
                        window?.setGravity(Gravity.BOTTOM)
                    }.show()
                }
            }
        }
        fab_confirmAction.setOnClickListener(MobileCashConfirmClickListener(1, this))

        // Without a contractor, no contact state is requested, and the panels keep their layout
        // defaults.
        if (contractorId != 0L) {
            contactViewModel.getContractorContact(contractorId)
        }
        return root
    }

    /**
     * Parses the stored amount strings with toBigDecimalOrNull. Example: "12.50" gives 12.50,
     * while "12,50" or a missing argument gives null. forceKeys and force are passed through as
     * given.
     */
    fun submitPayment(forceKeys: String?, force: Boolean) {
        val amount = amount?.toBigDecimalOrNull()
        val amountVouchers = amountVouchers?.toBigDecimalOrNull()
        contactViewModel.acceptPayment(amount, amountVouchers, documents, contractorId,
                                       contacts, otherContacts, forceKeys, force)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
