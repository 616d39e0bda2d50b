/*
 * Shows a searchable list of contractors loaded by ContractorListViewModel, switching between
 * content, failure and loading layouts to match each emitted state. onCreateView wires the views,
 * the filterable adapter, the state observer and the search listener. onViewCreated then starts
 * the load. Tapping a contractor replaces this screen with a MobileCashContractorPanel that gets
 * the contractor's fields as arguments. The activity-scoped MobileCashViewModel carries the title
 * and a counter shared with the rest of the activity, while the list view model belongs to this
 * fragment alone.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.mobile_cash.Model.ContractorListState
import daw.systems.mb2b.mobile_cash.Model.MobileCashContractor
import daw.systems.mb2b.R
import daw.systems.mb2b.mobile_cash.setupProgressBar
import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorListFilterableAdapter
import daw.systems.mb2b.mobile_cash.View.Adapters.OnItemClickListener
import daw.systems.mb2b.mobile_cash.ViewModel.ContractorListViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel

class MobileCashContractorListFragment : Fragment() {

    /**
     * Scoped to the activity, so the title and counter set here go to the same instance the
     * activity and its other fragments get.
     */
    private val mobileCashViewModel: MobileCashViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the list state survives configuration changes but not removal of
     * the fragment.
     */
    private val contractorListViewModel: ContractorListViewModel by viewModels()
    /**
     * Assigned in onCreateView before the observer and search listener that use it are registered.
     */
    private lateinit var filterableAdapter: ContractorListFilterableAdapter

    private var searchView: SearchView? = null

    /**
     * The body runs inside apply on the inflated root, so every findViewById searches that root,
     * and the root is what gets returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.mobile_cash_fragment_contractor_list, container, false).apply {
        val contentLayout: ConstraintLayout = this.findViewById(R.id.mobile_cash_content)
        val failureLayout: ConstraintLayout = this.findViewById(R.id.mobile_cash_failure)
        val loadingLayout: ConstraintLayout = this.findViewById(R.id.mobile_cash_loading)
        val failureText: TextView = this.findViewById(R.id.mobile_cash_failure_message)
        val retryingText: TextView = this.findViewById(R.id.mobile_cash_loading_retry)
        val recyclerView: RecyclerView = this.findViewById(R.id.mobile_cash_contractor_list_recyclerview)

        val progressBar = findViewById<ArchedImageProgressBar>(R.id.mobile_cash_progress_bar)
        setupProgressBar(progressBar)

        searchView = findViewById(R.id.mobile_cash_searchview)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        //Apply adapter to list
        filterableAdapter = ContractorListFilterableAdapter(object : OnItemClickListener{
            override fun onItemClick(item: MobileCashContractor) {

                // Passes the clicked contractor's name, acronym, gid and paymaster flag under
                // these keys.
                val nextFrag = MobileCashContractorPanel().apply {
                    arguments = Bundle().apply {
                        putString("contractor_panel_contractor_name", item.name)
                        putString("contractor_panel_contractor_acronym", item.acronym)
                        putLong("contractor_panel_contractor_id", item.gid)
                        putBoolean("contractor_panel_contractor_paymaster", item.paymaster)
                    }
                }

                // If the fragment has no activity, every transaction call below is skipped and
                // nothing navigates, yet the title and counter lines still run.
                val transaction = activity?.supportFragmentManager?.beginTransaction()

                transaction?.replace(R.id.mobile_cash_nav_host_fragment, nextFrag, null)
                transaction?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // Adding to the back stack lets Back pop the panel and bring this list back, which
                // recreates its view.
                transaction?.addToBackStack("mobile_cash_hub_fragment")
                transaction?.commit()

                mobileCashViewModel.setTitle("Panel Klienta")
                // Raises the shared counter by one for each panel opened.
                mobileCashViewModel.addToCounter(1)
            }

        })

        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        recyclerView.adapter = filterableAdapter

        //Reload list
        contractorListViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ContractorListState.Success -> {
                    contentLayout.visibility = View.VISIBLE
                    failureLayout.visibility = View.GONE
                    loadingLayout.visibility = View.GONE

                    // Replaces the adapter's full list with this load's contractors, then shows that
                    // list unfiltered.
                    val contractors = filterableAdapter.allContractors
                    contractors.clear()
                    contractors.addAll(it.data)

                    // The filtered list is set to the same list object as allContractors, not a
                    // copy, so the full list is shown.
                    filterableAdapter.filteredContractors = contractors
                    filterableAdapter.notifyDataSetChanged()
                    // Clears any search text left over, without submitting it.
                    searchView?.setQuery("", false)
                }
                is ContractorListState.Failure -> {
                    contentLayout.visibility = View.GONE
                    failureLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE

                    failureText.text = it.errorMessage
                }
                is ContractorListState.FailureRetrying -> {
                    contentLayout.visibility = View.GONE
                    failureLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE

                    // The loading layout doubles as the retry screen, with the error message shown
                    // under it.
                    retryingText.visibility = View.VISIBLE
                    retryingText.text = it.errorMessage

                    // Each FailureRetrying emission starts another load, so retrying continues as
                    // long as the view model keeps emitting this state.
                    contractorListViewModel.loadContractorList()
                }
                ContractorListState.Loading -> {
                    contentLayout.visibility = View.GONE
                    failureLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                }
            }
        }

        //Filter list on query text change
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                filterableAdapter.filter.filter(newText)
                // Returning false leaves the SearchView's default handling in place; filtering
                // happens on every keystroke, not only on submit.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                filterableAdapter.filter.filter(query)
                return false
            }

        })


        // Runs each time the view is created, including when Back returns from the panel, so the
        // title is restored to this screen's.
        mobileCashViewModel.setTitle("Kontrahenci")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the observer is registered in onCreateView, so the states from this load are
        // observed; it reloads each time the view is recreated.
        contractorListViewModel.loadContractorList()
    }
}
