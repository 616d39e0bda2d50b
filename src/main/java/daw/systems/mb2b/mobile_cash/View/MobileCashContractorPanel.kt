/*
 * Shows the panel for one contractor, whose id, name and acronym arrive as fragment arguments, and
 * opens its detail screens. On view creation it asks the fragment-scoped view model to load that
 * contractor, and a LiveData observer switches among loading, success and failure layouts as
 * states arrive. On success it fills the header texts, rebuilds a five-entry option list and
 * registers a single click listener that maps the tapped row to a detail fragment. Each detail
 * fragment replaces this one in the shared host container, with a back-stack entry, a new title
 * and a counter increment on the activity-scoped view model. Swipe-to-refresh and retry states
 * reload the same contractor id.
 */
package daw.systems.mb2b.mobile_cash.View

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mrtyvz.archedimageprogress.ArchedImageProgressBar
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.OnItemClickListener
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.mobile_cash.Model.ContractorPanelState
import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorPanelAdapter
import daw.systems.mb2b.mobile_cash.View.Adapters.ContractorPanelOptions
import daw.systems.mb2b.mobile_cash.ViewModel.ContractorPanelViewModel
import daw.systems.mb2b.mobile_cash.ViewModel.MobileCashViewModel
import daw.systems.mb2b.mobile_cash.setupProgressBar

class MobileCashContractorPanel : Fragment() {

    /**
     * Scoped to the activity, so title and counter changes are seen by the host and by sibling
     * fragments.
     */
    private val mobileCashViewModel by activityViewModels<MobileCashViewModel>()
    /**
     * Scoped to this fragment; it survives view recreation but is not shared with other screens.
     */
    private val contractorPanelViewModel by viewModels<ContractorPanelViewModel>()
    /**
     * Kept as a field so the click listener, the retry branch and the refresh listener all read
     * the same id.
     */
    private var contractorId: Long? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    companion object {
        /**
         * Replaces this fragment with newFrag in the mobile cash host container, adds a back-stack
         * entry and updates the shared title and counter. Commit is asynchronous, so the title and
         * counter change before the new fragment is actually shown.
         */
        private fun showDetailFragment(
            fragment: MobileCashContractorPanel,
            newFrag: Fragment,
            title: String
        ) {
            fragment.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.mobile_cash_nav_host_fragment, newFrag, null)
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                ?.addToBackStack("mobile_cash_hub_fragment")
                ?.commit()
            fragment.mobileCashViewModel.setTitle(title)
            fragment.mobileCashViewModel.addToCounter(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.mobile_cash_panel_contractor, container, false)

        val successLayout = rootView.findViewById<ConstraintLayout>(R.id.mobile_cash_contractor_panel_success)
        val failLayout = rootView.findViewById<ConstraintLayout>(R.id.mobile_cash_contractor_panel_fail)
        val loadingLayout = rootView.findViewById<ConstraintLayout>(R.id.mobile_cash_contractor_panel_loading)

        val error_text = rootView.findViewById<TextView>(R.id.contractor_panel_error_text)
        val loading_text = rootView.findViewById<TextView>(R.id.contractor_panel_loading_text)

        val totalBA = rootView.findViewById<TextView>(R.id.contractor_panel_success_total_ba)
        val totalDebt = rootView.findViewById<TextView>(R.id.contractor_panel_success_total_debt)
        val totalBA2 = rootView.findViewById<TextView>(R.id.contractor_panel_success_total_ba2)
        val totalDebt2 = rootView.findViewById<TextView>(R.id.contractor_panel_success_total_debt2)
        val totalDebtAmount = rootView.findViewById<TextView>(R.id.contractor_panel_success_debt_amount)
        val totalDebtAmountHiddenText = rootView.findViewById<TextView>(R.id.contractor_panel_success_debt_amount2)
        val totalBaAmount = rootView.findViewById<TextView>(R.id.contractor_panel_success_ba_amount)
        val totalBaAmountHiddenText = rootView.findViewById<TextView>(R.id.contractor_panel_success_ba_amount2)
        val options = rootView.findViewById<RecyclerView>(R.id.contractor_panel_success_options)

        val progressBar = rootView.findViewById<ArchedImageProgressBar>(R.id.mobile_cash_progressBar)
        setupProgressBar(progressBar)

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_contractor_panel)

        // Bundle.getLong returns 0 when the key is absent, so contractorId ends up null only when
        // no arguments bundle was passed at all.
        val contractorArgs = arguments?.getLong("contractor_panel_contractor_id")
        val contractorName = arguments?.getString("contractor_panel_contractor_name")
        val contractorAcronym = arguments?.getString("contractor_panel_contractor_acronym")
        this.contractorId = contractorArgs

        val layoutManager = LinearLayoutManager(context)
        options.layoutManager = layoutManager

        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        options.addItemDecoration(decoration)

        // Local to this view, so a recreated view starts with null again and registers its
        // listener on its own new RecyclerView. It holds the newest Success so the one listener
        // reads the current paymaster flag instead of the one it was created with.
        var latestSuccess: ContractorPanelState.Success? = null
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // cannot touch stale views.
        contractorPanelViewModel.state.observe(this.viewLifecycleOwner) { status ->
            when (status) {
                is ContractorPanelState.Loading -> {
                    successLayout.visibility = View.GONE
                    failLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                }
                is ContractorPanelState.Success -> {
                    successLayout.visibility = View.VISIBLE
                    failLayout.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                    loading_text.visibility = View.GONE
                    swipeRefresh?.isRefreshing = false

                    val details = status.contractorDetails

                    // The totalBA and totalDebt views show the contractor name and acronym here,
                    // and totalBA2 shows the available limit; the overdue amount goes into a view
                    // whose sibling and label are hidden.
                    totalBA.text = details.name
                    totalDebt.text = "[${details.acronym}]"
                    totalBA2.text = "${details.availableLimit.toBigDecimal().toPrice()} PLN"
                    totalDebtAmount.visibility = View.GONE
                    totalDebt2.visibility = View.GONE
                    totalDebtAmountHiddenText.text = "${details.overdue.toBigDecimal().toPrice()} PLN"
                    totalBaAmountHiddenText.visibility = View.GONE
                    totalBaAmount.visibility = View.GONE
                    val list = listOf(
                        ContractorPanelOptions("Kontrahent", "Pokaż szczegóły kontrahenta"),
                        ContractorPanelOptions("Płatnik", "Pokaż szczegóły płatnika"),
                        ContractorPanelOptions("Kasa", "Przyjmij gotówkę"),
                        ContractorPanelOptions("Kasa", "Dokonaj wpłaty bez rozliczania"),
                        ContractorPanelOptions("Dokumenty kasowe", "Wyświetl bieżące/Wyślij ponownie"),
                    )

                    // A new adapter is set on every Success, so the list always reflects the
                    // latest paymaster flag.
                    val optionsAdapter = ContractorPanelAdapter(list, details.paymaster)
                    options.adapter = optionsAdapter

                    // The guard keeps it to one registration per view; later successes only update
                    // latestSuccess, which the existing listener reads at click time.
                    if (latestSuccess == null) options.addOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClicked(position: Int, view: View) {
                            val args = Bundle()
                            // latestSuccess is assigned right after registration, so by the time a
                            // click arrives it holds a value; the early return only covers a click
                            // before that point.
                            val isPaymaster = (latestSuccess ?: return).contractorDetails.paymaster
                            // Without paymaster rights every position from 1 on is shifted past the paymaster entry
                            val safePosition = if (!isPaymaster && position >= 1) position + 1 else position
                            val fragment: Fragment
                            val title: String
                            // Worked example without paymaster rights: row 0 stays 0 and opens
                            // contractor details, row 1 becomes 2 and opens the cash register, row
                            // 2 becomes 3 and opens the free deposit screen, row 3 becomes 4 and
                            // falls to documents. With paymaster rights rows 0 to 4 map directly.
                            when (safePosition) {
                                0 -> {
                                    fragment = MobileCashContractorDetailsFragment()
                                    args.putString("contractor_details_contractor_name", contractorName)
                                    args.putString("contractor_details_contractor_acronym", contractorAcronym)
                                    // contractorId!! throws if no arguments were passed; every
                                    // branch relies on the id being present.
                                    args.putLong("contractor_details_contractor_id", contractorId!!)
                                    fragment.arguments = args
                                    title = "Kontrahent"
                                }
                                1 -> {
                                    fragment = MobileCashContractorDetailsFragment()
                                    args.putString("contractor_details_contractor_name", contractorName)
                                    args.putString("contractor_details_contractor_acronym", contractorAcronym)
                                    args.putLong("contractor_details_contractor_id", contractorId!!)
                                    // The same details fragment as row 0, told through this flag
                                    // to show the paymaster view.
                                    args.putBoolean("contractor_details_paymaster", true)
                                    fragment.arguments = args
                                    title = "Płatnik"
                                }
                                2 -> {
                                    fragment = MobileCashCashRegisterFragment()
                                    args.putLong("contractor_details_contractor_id", contractorId!!)
                                    args.putBoolean("contractor_details_paymaster", isPaymaster)
                                    fragment.arguments = args
                                    // The cash register gets the paymaster flag and a title that
                                    // reflects it.
                                    title = if (isPaymaster) "Kasa Płatnika" else "Kasa"
                                }
                                3 -> {
                                    fragment = MobileCashFreeCashRegisterFragment()
                                    args.putLong("contractor_details_contractor_id", contractorId!!)
                                    fragment.arguments = args
                                    // This branch navigates with its own title and returns, so the
                                    // shared call below is skipped and not run twice.
                                    showDetailFragment(this@MobileCashContractorPanel, fragment, "Wpłata gotówki")
                                    return
                                }
                                else -> {
                                    fragment = MobileCashDocumentsFragment()
                                    args.putString("contractor_details_contractor_acronym", contractorAcronym)
                                    args.putLong("contractor_details_contractor_id", contractorId!!)
                                    fragment.arguments = args
                                    title = "Dokumenty kasowe"
                                }
                            }
                            showDetailFragment(this@MobileCashContractorPanel, fragment, title)
                        }
                    })
                    latestSuccess = status
                }
                is ContractorPanelState.Failure -> {
                    successLayout.visibility = View.GONE
                    failLayout.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                    error_text.text = status.errorMessage
                    swipeRefresh?.isRefreshing = false
                }
                is ContractorPanelState.FailureRetrying -> {
                    successLayout.visibility = View.GONE
                    failLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                    loading_text.visibility = View.VISIBLE
                    loading_text.text = status.errorMessage
                    contractorPanelViewModel.loadContractorData(contractorId!!)
                }
            }
        }
        // Refresh reloads the same contractor; nothing is loaded when contractorId is null.
        swipeRefresh?.setOnRefreshListener { contractorId?.let { contractorPanelViewModel.loadContractorData(it) } }
        // Set on every view creation, so returning here from a detail screen restores this
        // screen's title.
        mobileCashViewModel.setTitle("Panel Klienta")
        // The first load is started only after the observer is attached; if the id is null the
        // panel stays in whatever layout the XML shows first.
        contractorId?.let { contractorPanelViewModel.loadContractorData(it) }
        return rootView
    }
}
