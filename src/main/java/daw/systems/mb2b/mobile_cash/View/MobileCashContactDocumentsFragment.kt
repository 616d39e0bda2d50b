/*
 * Lists a contractor's e-mail addresses and phone numbers and runs a confirmation flow over them.
 * onCreateView reads the contractor id from the arguments, wires up the views and observes the
 * state LiveData of MobileCashContactDocumentViewModel. Each state decides which of three layouts
 * (content, loading, failure) is visible, rebuilds the list adapter, or shows the progress dialog
 * or a bottom alert dialog. The item lists and selectedItems are fields, so the observer and the
 * back-arrow handler share them, and the fragment itself is handed to the FAB and dialog click
 * listeners. Loading starts only when a nonzero contractor id arrived, and a retrying failure
 * requests the same contractor again.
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
import daw.systems.mb2b.mobile_cash.Model.MobileCashContactDocumentState
import daw.systems.mb2b.mobile_cash.View.Adapters.MobileCashContactAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashContactDocumentViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar

/**
 * Owns no data source of its own: the activity-scoped view model carries messages and the counter
 * across screens, while the fragment-scoped one loads the contacts and reports each step as a
 * state.
 */
class MobileCashContactDocumentsFragment : Fragment() {

    val activityViewModel by activityViewModels<MobileCashViewModel>()
    val contactDocumentViewModel by viewModels<MobileCashContactDocumentViewModel>()
    /**
     * Holds the code of each Confirmation state whose dialog was shown, so the dialog listeners
     * can reach it through this fragment.
     */
    val selectedItems = mutableListOf<String>()

    //combinedItems zawiera oba typy danych
    val documentItems = ArrayList<String>()
    val contactItems = ArrayList<String>()
    var combinedItems = mutableListOf<String>()
    var mobileCashContactAdapter: MobileCashContactAdapter? = null

    /**
     * A value of 0 means no contractor was passed, and onCreateView then skips the first fetch.
     */
    var contractorId: Long = 0
    var documentName: String? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_mobile_cash_contact_documents, container, false)

        // requireContext throws IllegalStateException when the fragment is not attached; the
        // exception is only printed and setup goes on.
        try {
            //klasa odpowiedzialna za wyświetlenie animacji ładowania
            progressDialog = ProgressDialog(requireContext())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // getLong yields 0 for a missing key and the elvis covers null arguments, so both cases
        // leave loading off.
        contractorId = arguments?.getLong("mobile_cash_documents_contractor_id") ?: 0L
        documentName = arguments?.getString("mobile_cash_documents_document_name")

        //Pobieranie layoutów i elementów fragmentu
        val progressBar = root.findViewById<ArchedImageProgressBar>(R.id.loading_progress)
        setupProgressBar(progressBar)
        val contentLayout = root.findViewById<ConstraintLayout>(R.id.success_layout)
        val loadingLayout = root.findViewById<ConstraintLayout>(R.id.loading_layout)
        val failureLayout = root.findViewById<ConstraintLayout>(R.id.failure_layout)
        val errorTextView = root.findViewById<TextView>(R.id.error_message)
        val retryTextView = root.findViewById<TextView>(R.id.retry_text)
        val recyclerView = root.findViewById<RecyclerView>(R.id.mobile_cash_contact_info_recycler_view)
        val floatingActionButton = root.findViewById<FloatingActionButton>(R.id.mobile_cash_contact_info_fab)
        val backArrow = root.findViewById<ImageButton>(R.id.title_back)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addOnLayoutChangeListener(ShopListObserver(recyclerView, 2))
        // Reads the text field for a new entry; empty text only posts a message through the
        // activity view model and adds nothing.
        backArrow.setOnClickListener {
            val addNewContactEditText = root.findViewById<EditText>(R.id.dialog_add_new_item_et)
            if (addNewContactEditText.text.isEmpty()) {
                activityViewModel.setMessage("Teskt nie może być pusty.")
            } else {
                // Input containing "@" goes to documentItems and anything else to contactItems;
                // every accepted entry also joins combinedItems, the shown list.
                val contact = addNewContactEditText.text.toString().removeWhitespace()
                if (contact.contains("@")) documentItems.add(contact) else contactItems.add(contact)
                combinedItems.add(contact)
                addNewContactEditText.setText("")
                mobileCashContactAdapter?.notifyDataSetChanged()
            }
            // Runs for empty input too and scrolls to the last row; with no adapter yet the count
            // is 0, so the position is 0 - 1 = -1.
            recyclerView.scrollToPosition((mobileCashContactAdapter?.itemCount ?: 0) - 1)
        }

        // Bound to viewLifecycleOwner, so states stop arriving once this view is destroyed.
        contactDocumentViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is MobileCashContactDocumentState.ContactSuccess -> {
                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    failureLayout.visibility = View.GONE

                    // E-mails go to documentItems and phone numbers to contactItems; entries
                    // already listed are not added again.
                    documentItems.addAll(it.data.emails.filterNot(documentItems::contains))
                    contactItems.addAll(it.data.phoneNumbers.filterNot(contactItems::contains))

                    //połączenie danych w jedną listę
                    combinedItems = (contactItems + documentItems).toMutableList()
                    // This equals combinedItems.size here. For example, with 2 e-mails and 1
                    // phone number the count is 3.
                    val combinedDocumentsCount = documentItems.size + contactItems.size

                    // A new adapter is built on every success and gets both source lists, the
                    // merged list and the count. For example, with phone numbers [a] and e-mails
                    // [b, c], the merged list is [a, b, c] and the count is 3.
                    mobileCashContactAdapter = MobileCashContactAdapter(
                        documentItems,
                        contactItems,
                        combinedItems,
                        combinedDocumentsCount)
                    recyclerView.adapter = mobileCashContactAdapter
                }

                is MobileCashContactDocumentState.ContactLoading -> {
                    contentLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                    failureLayout.visibility = View.GONE
                }

                is MobileCashContactDocumentState.ContactFailure -> {
                    contentLayout.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                    failureLayout.visibility = View.VISIBLE
                    errorTextView.text = it.errorMessage
                }

                is MobileCashContactDocumentState.ContactFailureRetrying -> {
                    contentLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                    failureLayout.visibility = View.GONE
                    retryTextView.visibility = View.VISIBLE
                    retryTextView.text = it.errorMessage
                    contactDocumentViewModel.getContractorContact(contractorId)
                }

                is MobileCashContactDocumentState.ConfirmationSuccess -> {
                    // The counter drops by 2, and the loop over 0..1 pops the fragment manager's
                    // back stack twice.
                    activityViewModel.addToCounter(-2)
                    for (i in 0..1) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    activityViewModel.setMessage("Potwierdzenie zostało wysłane.")
                    selectedItems.clear()
                    // Closes the progress dialog opened by ConfirmationLoading.
                    progressDialog.dismiss()
                }

                is MobileCashContactDocumentState.ConfirmationLoading -> {
                    //zacząć pokazywać animację ładowania
                    progressDialog.show(it.message)
                }

                is MobileCashContactDocumentState.ConfirmationFailure -> {
                    //zakończyć animację ładowania i wywalić jakiś błąd
                    try {
                        // requireContext throws when the fragment is detached; then no dialog
                        // appears, but the selection is still cleared and the progress dialog
                        // still dismissed below.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("Błąd wysyłania potiwerdzenia")
                            .setMessage(it.errorMessage)
                            .setCancelable(false)
                            .setPositiveButton("OK", null)
                            .create()
                            .apply {
                                // A null window is skipped by the safe call, and the dialog is
                                // still shown.
                                window?.setGravity(Gravity.BOTTOM)
                                show()
                            }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    selectedItems.clear()
                    progressDialog.dismiss()
                }

                is MobileCashContactDocumentState.Confirmation -> {
                    //dodanie danych do listy danych do wysyłki
                    contentLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    failureLayout.visibility = View.GONE
                    // The progress dialog is closed before the question dialog opens, so the two
                    // never show at once.
                    progressDialog.dismiss()

                    // The dialog's code stays here until a confirmation succeeds or fails; both of
                    // those cases clear it.
                    selectedItems.add(it.dialogDataModel.code)

                    //Ekran potwierdzenia
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(it.dialogDataModel.title)
                        .setMessage(it.dialogDataModel.msg)
                        .setCancelable(false)
                        .setPositiveButton(it.dialogDataModel.answerYes, ContactDocumentsDialogClickListener(this, 0)) // tak
                        .setNegativeButton(it.dialogDataModel.answerNo, ContactDocumentsDialogClickListener(this, 1)) // nie
                        .create()
                        .apply {
                            window?.setGravity(Gravity.BOTTOM)
                            show()
                        }
                }
            }
        }

        //Obsługa przycisku (FAB)
        floatingActionButton.setOnClickListener(MobileCashConfirmClickListener(2, this))

        //Aktualizacja informacji o kontrahencie
        if (contractorId != 0L) {
            contactDocumentViewModel.getContractorContact(contractorId)
        }

        return root
    }
}
