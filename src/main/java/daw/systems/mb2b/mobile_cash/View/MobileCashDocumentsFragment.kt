/*
 * Shows a contractor's cash documents in a list, driven by the state LiveData of a fragment-scoped
 * CashDocumentsViewModel. Each state switches which of the content, progress and retry layouts is
 * visible. The contractor id and acronym are read from the fragment arguments in onCreateView,
 * before onViewCreated asks for the first load. Swipe-to-refresh and the FailureRetrying state
 * both request the documents again. Tapping a row stores that document's name in searchQuery and
 * then hands the fragment to MobileCashDialogClickListener.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.ProgressDialog
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.mobile_cash.Model.CashDocumentsState
import daw.systems.mb2b.mobile_cash.View.Adapters.CashDocumentAdapter
import daw.systems.mb2b.mobile_cash.ViewModel.CashDocumentsViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar

class MobileCashDocumentsFragment : Fragment() {

    /**
     * Obtained through activityViewModels, so the same instance is shared with other fragments of
     * the hosting activity; here it only receives the screen title.
     */
    val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    private val cashDocumentsViewModel: CashDocumentsViewModel by viewModels()
    /**
     * Stays 0 when the arguments are missing, and onViewCreated then skips the initial load.
     */
    var contractorId: Long = 0
    private var contractorAcronym: String? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Empty until a row is tapped; it then holds the name of that document.
     */
    var searchQuery: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_nested_list_view, container, false)
        // requireContext throws IllegalStateException when the fragment is not attached; catching
        // it lets view creation go on.
        try {
            ProgressDialog(this.requireContext())
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        }

        contractorAcronym = arguments?.getString("contractor_details_contractor_acronym")

        // Both a null arguments bundle and a missing key yield 0.
        contractorId = arguments?.getLong("contractor_details_contractor_id") ?: 0
        val contentView = rootView.findViewById<ConstraintLayout>(R.id.layout_content)
        val progressLayoutView = rootView.findViewById<ConstraintLayout>(R.id.progress_layout)
        val retryLayoutView = rootView.findViewById<ConstraintLayout>(R.id.retry_layout)
        val progressImageProgressBar = rootView.findViewById<ArchedImageProgressBar>(R.id.progress)
        setupProgressBar(progressImageProgressBar)
        val progressRetryTextView = rootView.findViewById<TextView>(R.id.progress_retry_msg)
        val errorTextView = rootView.findViewById<TextView>(R.id.error_msg)
        swipeRefreshLayout = rootView.findViewById(R.id.refresh_layout)
        val list = rootView.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this.context)
        list.addItemDecoration(
            DividerItemDecoration(
                this.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Shared by the observer and the click listener. While it is null, no click listener has
        // been attached yet. Afterwards it holds the documents that row positions refer to.
        var latestSuccess: CashDocumentsState.Success? = null
        cashDocumentsViewModel
            .state
            .observe(this.viewLifecycleOwner) { state ->
                if (state is CashDocumentsState.Success || state is CashDocumentsState.Failure) swipeRefreshLayout?.isRefreshing = false

                if (state is CashDocumentsState.Success) {
                    contentView.isVisible = true
                    progressLayoutView.visibility = View.GONE
                    retryLayoutView.visibility = View.GONE
                    progressRetryTextView.visibility = View.GONE

                    // Each Success builds a new adapter over its own data.
                    val adapter = CashDocumentAdapter(state.data)
                    list.adapter = adapter
                    // This check must run before the assignment below. On the first Success
                    // latestSuccess is null, so the listener is added once. On a later Success it
                    // is non-null and no second listener is stacked.
                    if (latestSuccess == null) list.addOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClicked(position: Int, view: View) {
                            // position indexes the documents of the latest emission.
                            searchQuery = (latestSuccess ?: return).data[position].name
                            MobileCashDialogClickListener(2, this@MobileCashDocumentsFragment).onClick(null, 0)
                        }
                    })
                    // Updating this on every Success keeps clicked positions pointing into the
                    // list currently shown.
                    latestSuccess = state
                } else if (state is CashDocumentsState.Loading) {
                    contentView.isVisible = false
                    progressLayoutView.visibility = View.VISIBLE
                    retryLayoutView.visibility = View.GONE
                } else if (state is CashDocumentsState.Failure) {
                    contentView.isVisible = false
                    progressLayoutView.visibility = View.GONE
                    retryLayoutView.visibility = View.VISIBLE
                    errorTextView.text = state.errorMessage
                } else if (state is CashDocumentsState.FailureRetrying) {
                    contentView.isVisible = false
                    progressLayoutView.visibility = View.VISIBLE
                    retryLayoutView.visibility = View.GONE
                    progressRetryTextView.visibility = View.VISIBLE
                    // The error text is shown over the progress layout, and a new load is
                    // requested at once. Every FailureRetrying emission therefore starts one more
                    // request.
                    progressRetryTextView.text = state.errorMessage
                    /* Reload Data */
                    cashDocumentsViewModel.getCashDocuments(
                        contractorId
                    )
                }
            }

        mobileCashViewModel.setTitle("Dokumenty kasowe")
        // A pull reloads for the same contractorId that was read from the arguments.
        swipeRefreshLayout?.setOnRefreshListener {
            cashDocumentsViewModel.getCashDocuments(
                contractorId
            )
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading is skipped when no contractor id arrived, so no request is made for id 0.
        if (contractorId != 0L)
            cashDocumentsViewModel.getCashDocuments(contractorId)
    }

    companion object {
        const val defaultIndex = 0
    }
}
