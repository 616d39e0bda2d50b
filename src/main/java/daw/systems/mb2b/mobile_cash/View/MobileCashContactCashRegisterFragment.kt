package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import daw.systems.mb2b.View.ShopActivity.TransactionHistory.ActionClickListener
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
     * This ViewModel is scoped to the activity, so the counter and message set here outlive the
     * fragments popped on success.
     */
    private val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * This ViewModel is scoped to the fragment, so contact and payment state ends with this
     * fragment.
     */
    private val contactViewModel: MobileCashContactViewModel by viewModels()

    private lateinit var adapter: MobileCashContactAdapter
    private lateinit var progressDialog: ProgressDialog

    private val pendingItems = ArrayList<Any>()
    private val contacts = ArrayList<Any>()
    private val otherContacts = ArrayList<Any>()
    private var mergedContacts: List<Any> = ArrayList()

    private var contractorId = 0L
    private var amount: String? = null
    private var amountVouchers: String? = null
    private var documents: ArrayList<Parcelable>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_mobile_cash_contact_cash_register, container, false)

        try {
            progressDialog = ProgressDialog(requireContext())
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }

        // A missing id gives 0, and the contact load below is skipped for 0.
        contractorId = arguments?.getLong("mobile_cash_register_contractor_id") ?: 0L
        amount = arguments?.getString("mobile_cash_register_input_amount")
        amountVouchers = arguments?.getString("mobile_cash_register_input_amount_vouchers")
        documents = arguments?.getParcelableArrayList("mobile_cash_register_documents")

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

        val clickListener = ActionClickListener(this, root, rv_contacts, 1)
        ib_editAmount.setOnClickListener(clickListener)

        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        contactViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ContactSuccess -> {
                    cl_contactSuccess.visibility = View.VISIBLE
                    cl_contactLoading.visibility = View.GONE
                    cl_contactFailure.visibility = View.GONE

                    contacts.addAll(it.data.contacts)
                    otherContacts.addAll(it.data.otherContacts)
                    // The merged list puts every otherContacts entry before every contacts entry,
                    // so the adapter positions follow that order.
                    mergedContacts = (otherContacts + contacts) as MutableList<Any>
                    adapter = MobileCashContactAdapter(
                        contacts,
                        otherContacts,
                        mergedContacts,
                        contacts.size + otherContacts.size)
                    rv_contacts.adapter = adapter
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
                    // Each ContactFailureRetrying state starts another load for the same
                    // contractor, while the loading panel shows the retry message instead of the
                    // failure panel.
                    contactViewModel.loadContractorContact(contractorId)
                }
                is PaymentSuccess -> {
                    // The counter drops by 2 to match the two back-stack entries popped just
                    // below.
                    mobileCashViewModel.addToCounter(-2)
                    // Two entries are popped, so leaving this screen also leaves the one before
                    // it.
                    for (i in 0 until 2) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    mobileCashViewModel.setMessage("Płatność została przyjęta")
                    // Clearing the pending entries stops a later press on an old confirmation
                    // button from submitting again.
                    pendingItems.clear()
                    progressDialog.dismiss()
                }
                is PaymentFailure -> {
                    try {
                        // The dialog cannot be dismissed by tapping outside, so only OK closes it.
                        // requireContext throws IllegalStateException when the fragment is
                        // detached, and that case is caught below.
                        val messageDialog = MaterialAlertDialogBuilder(requireContext()).also { dialog ->
                            dialog
                                .setTitle("Błąd przyjęcia płatności")
                                .setMessage(it.errorMessage)
                                .setCancelable(false)
                                .setPositiveButton("OK", null)
                        }
                        messageDialog.create().also { dialog ->
                            val window = dialog.window
                            // Pins the error dialog to the bottom of the screen.
                            window?.setGravity(Gravity.BOTTOM)
                        }.show()
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                    }
                    // Pending entries are cleared on failure as well, so a new Confirmation is
                    // needed before the dialog can submit again.
                    pendingItems.clear()
                    progressDialog.dismiss()
                }
                is PaymentLoading -> {
                    progressDialog.show(it.message)
                }
                is Confirmation -> {
                    cl_contactSuccess.visibility = View.VISIBLE
                    cl_contactLoading.visibility = View.GONE
                    cl_contactFailure.visibility = View.GONE

                    progressDialog.dismiss()
                    // Each Confirmation adds one payment entry, and the positive button submits
                    // only while at least one entry is pending.
                    pendingItems.add(it.dialogDataModel.paymentData)

                    val confirmationDialog = MaterialAlertDialogBuilder(requireContext()).also { dialog ->
                            dialog
                                .setTitle(it.dialogDataModel.title)
                                .setMessage(it.dialogDataModel.message)
                                .setCancelable(false)
                                .setPositiveButton(null) { _, _ ->
                                    if (pendingItems.size > 0) {
                                        progressDialog.show("Przygotowywanie do wysłania")
                                        // The dialog path passes false for skipConfirmation, while
                                        // the floating button passes true.
                                        submitPayment("cash_register", false)
                                    }
                                }
                                .setNegativeButton(null) { _, _ -> }
                        }

                    confirmationDialog.create().also { dialog ->
                        val window = dialog.window
                        window?.setGravity(Gravity.BOTTOM)
                    }.show()
                }
            }
        }
        fab_confirmAction.setOnClickListener {
            submitPayment("cash_register", true)
        }

        if (contractorId != 0L) {
            contactViewModel.loadContractorContact(contractorId)
        }
        return root
    }

    fun submitPayment(source: String, skipConfirmation: Boolean) {
        // A missing or non-numeric amount becomes null before it is passed on.
        val amount = amount?.toBigDecimalOrNull()
        val amountVouchers = amountVouchers?.toBigDecimalOrNull()
        contactViewModel.acceptPayment(amount, amountVouchers, documents, contractorId,
                                       contacts, otherContacts, source, skipConfirmation)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
