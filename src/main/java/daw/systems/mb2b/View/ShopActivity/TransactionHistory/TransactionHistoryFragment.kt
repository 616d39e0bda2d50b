/*
 * Shows two paginated lists in a tab layout: orders on tab 0 and invoices on tab 1. Each page is
 * requested from the view model by the id of the last item already shown, and arrives as one-shot
 * LiveData that moves through Started, Success and Error states. The current adapter's onNearEnd
 * callback asks for the next page, and each Success appends only items whose ids are not already
 * in the adapter. A bottom-sheet dialog edits selectedStatuses, which the order requests send as a
 * status filter and the badge on the filter button counts.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderStatusMap
import daw.systems.mb2b.Utilities.convertToPX
import daw.systems.mb2b.ViewModel.ShopActivity.TransactionHistoryViewModel
import daw.systems.mb2b.databinding.DialogOrdersFiltersBinding
import daw.systems.mb2b.databinding.FragmentTransactionHistoryBinding

class TransactionHistoryFragment : Fragment() {

    private var _binding: FragmentTransactionHistoryBinding? = null
    /**
     * Throws if read before onCreateView assigns the backing field.
     */
    val binding get() = _binding!!
    private val viewModel: TransactionHistoryViewModel by viewModels()
    /**
     * Created and styled in onCreateView; the dialog's apply action attaches it to the filter
     * button or detaches it.
     */
    lateinit var filterBadge: BadgeDrawable

    /**
     * Statuses the user last applied in the filter dialog. downloadMoreOrders turns them into an
     * id list, and an empty list means no status filter.
     */
    val selectedStatuses = arrayListOf<OrderStatusMap>()
    /**
     * Assigned only after a status download succeeds, so the apply handler checks isInitialized
     * before reading it.
     */
    lateinit var statusFilters: List<OrderStatusMap>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setItemViewCacheSize(20)
        // Only selection is handled: tab 0 rebuilds the order list and tab 1 rebuilds the invoice
        // list from the first page.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        prepareOrders()
                    }
                    1 -> {
                        // Hidden because the status filters apply only to orders; prepareOrders
                        // shows it again.
                        binding.filterButton.visibility = View.GONE
                        binding.recyclerView.adapter = null

                        // Each call creates a new LiveData and a new observer. The observer
                        // removes itself after Success or Error, so every page request is observed
                        // once.
                        fun downloadMoreInvoices(lastId: Int) {
                            val getResLiveData = viewModel.downloadInvoices(lastId)

                            getResLiveData.observe(viewLifecycleOwner) { state ->
                                when(state) {
                                    is DownloadState.Started -> {
                                        binding.progressIndicator.visibility = View.VISIBLE
                                    }
                                    is DownloadState.Success -> {
                                        // Drops the page if the user has left the invoices tab
                                        // before the response arrived. The observer is still
                                        // removed below.
                                        if (binding.tabLayout.selectedTabPosition == 1) {
                                            val adapter = (binding.recyclerView.adapter as InvoicesAdapter)
                                            val result = state.value as List<Invoice>

                                            // Keeps only invoices whose id is not already listed.
                                            // With ids 1,2,3 shown and a result of 3,4,5, only 4
                                            // and 5 are added.
                                            val newElements = arrayListOf<Invoice>()
                                            val items = adapter.invoices
                                            result.forEach {
                                                val r = items.firstOrNull { invoice ->
                                                    invoice.id == it.id
                                                }

                                                if (r == null) {
                                                    newElements.add(it)
                                                }
                                            }

                                            items.addAll(newElements)
                                            // The start index is the old size. In the example
                                            // above that is 5 − 2 = 3, with a count of 2, so only
                                            // the appended rows are inserted.
                                            adapter.notifyItemRangeInserted(items.size - newElements.size, newElements.size)

                                            binding.progressIndicator.visibility = View.GONE
                                        }
                                        getResLiveData.removeObservers(viewLifecycleOwner)
                                    }
                                    is DownloadState.Error -> {
                                        binding.progressIndicator.visibility = View.GONE
                                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_SHORT).show()
                                        getResLiveData.removeObservers(viewLifecycleOwner)
                                    }
                                }
                            }
                        }
                        // The first page is requested before the new adapter is assigned. The
                        // Success branch casts whatever adapter is current when the result
                        // arrives.
                        downloadMoreInvoices(START_PAGE)

                        // The adapter reports the id of its last invoice when the user scrolls
                        // near the end, and that id becomes the next page key.
                        binding.recyclerView.adapter = InvoicesAdapter(requireActivity(), viewModel, object : InvoicesAdapter.InvoicesListener{
                            override fun onNearEnd(lastInvoiceId: Int) {
                                downloadMoreInvoices(lastInvoiceId) //Изтеглете нова 'страница'
                            }
                        })
                    }
                }
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        binding.filterButton.setOnClickListener {
            fun openFiltersDialog() {
                // A fresh binding is made on each open, so the chips are rebuilt every time from
                // the downloaded statuses.
                val dialogBinding = DialogOrdersFiltersBinding.inflate(layoutInflater, null, false)
                //Download status filter
                fun downloadStatuses() {
                    // Statuses are fetched on every open. Started falls into the empty else
                    // branch, and this observer is never removed.
                    viewModel.downloadOrderStatuses().observe(viewLifecycleOwner) { state ->
                        when(state) {
                            is DownloadState.Success -> {
                                dialogBinding.progressIndicator.visibility = View.GONE
                                statusFilters = state.value as List<OrderStatusMap>
                                for(status in statusFilters) {
                                    val filter = (
                                            LayoutInflater.from(dialogBinding
                                                .filterFlexbox.context)
                                                .inflate(R.layout.element_filter_chip_choice, dialogBinding.filterFlexbox, false)
                                                    as Chip
                                            ).apply {
                                        // The chip's view id is the status id, so the apply
                                        // handler can find each chip with findViewById.
                                        id = status.id
                                        text = status.name
                                        //Select the chip if the status is provided by the user
                                        val isFiltered = selectedStatuses.firstOrNull { it.id == status.id }
                                        setChipBackgroundColorResource(R.color.chip_filter_choice)
                                        isCloseIconVisible = false
                                        isCheckedIconVisible = false
                                        isClickable = true
                                        isCheckable = true
                                        // Restores the checked state from the last applied
                                        // selection.
                                        isChecked = (isFiltered != null)
                                    }

                                    dialogBinding.filterFlexbox.addView(filter, dialogBinding.filterFlexbox.childCount)
                                    (filter.layoutParams as FlexboxLayout.LayoutParams).flexGrow = 1.0f
                                }
                            }
                            is DownloadState.Error -> Snackbar.make(binding.root, state.message, Snackbar.LENGTH_SHORT).show()
                            else -> {}
                        }
                    }
                }
                downloadStatuses()

                BottomSheetDialog(requireContext()).apply {
                    setContentView(dialogBinding.root)
                    //Actions
                    dialogBinding.cancel.setOnClickListener {
                        dismiss()
                    }
                    dialogBinding.apply.setOnClickListener {
                        //Save the filters
                        if (!::statusFilters.isInitialized || statusFilters.any { dialogBinding.filterFlexbox.findViewById<Chip?>(it.id) == null }) {
                            return@setOnClickListener
                        }
                        // The selection is rebuilt entirely from the chips' checked states.
                        selectedStatuses.clear()
                        for(statusFilter in statusFilters) {
                            val filter = dialogBinding.filterFlexbox.findViewById<Chip>(statusFilter.id)
                            if(filter.isChecked) {
                                //Is selected
                                val status = OrderStatusMap(statusFilter.id, statusFilter.name)
                                // Skips a status whose id is already selected.
                                if (selectedStatuses.firstOrNull { it.id == status.id } == null) {
                                    selectedStatuses.add(status)
                                }
                            }
                        }

                        //Reload the orders
                        binding.recyclerView.adapter = null
                        // Discards the current list and reloads from the first page with the new
                        // filter.
                        prepareOrders()

                        //Show on the filter button
                        if(selectedStatuses.isEmpty()) {
                            // With nothing selected the badge is removed; otherwise it shows how
                            // many statuses are selected.
                            BadgeUtils.detachBadgeDrawable(filterBadge, binding.filterButton)
                        }else {
                            BadgeUtils.attachBadgeDrawable(filterBadge, binding.filterButton)
                            filterBadge.number = selectedStatuses.size
                        }

                        dismiss()
                    }
                }.show()
            }
            openFiltersDialog()
        }

        binding.filterButton.apply {
            // The badge is configured here but only attached when filters are applied. Its offsets
            // are 16 converted to pixels by convertToPX.
            filterBadge = BadgeDrawable.create(requireContext())
            filterBadge.number = 0
            filterBadge.isVisible = true
            filterBadge.horizontalOffset = convertToPX(16f, requireContext()).toInt()
            filterBadge.verticalOffset = convertToPX(16f, requireContext()).toInt()
        }
        //ALways prepare the orders
        prepareOrders()

        return binding.root
    }

    /**
     * Requests one page of orders after lastOrderId and appends it to the current OrdersAdapter,
     * using the status ids captured at the time of the call.
     */
    private fun downloadMoreOrders(lastOrderId: Int) {
        //Download orders for this page

        val statuses = arrayListOf<Int>()
        selectedStatuses.forEach {
            statuses.add(it.id)
        }

        // Sends null rather than an empty list when no filter is applied.
        val getResLiveData = viewModel.downloadOrders(
            if (statuses.isEmpty()) null else statuses,
            lastOrderId
        )
        // One-shot observer: it is removed after Success or Error.
        getResLiveData.observe(viewLifecycleOwner) { state ->
            when(state) {
                is DownloadState.Started -> {
                    binding.progressIndicator.visibility = View.VISIBLE
                }
                is DownloadState.Success -> {
                    //Check if we're in the orders tab
                    if (binding.tabLayout.selectedTabPosition == 0 && statuses == selectedStatuses.map { it.id }) {
                        val adapter = (binding.recyclerView.adapter as OrdersAdapter)
                        val result = state.value as List<Order>

                        val newElements = arrayListOf<Order>()
                        val items = adapter.orders
                        result.forEach {
                            // Deduplicates by id against the orders already in the adapter, so an
                            // overlapping page adds only the new orders.
                            val r = items.firstOrNull { order ->
                                order.id == it.id
                            }

                            if (r == null) {
                                newElements.add(it)
                            }
                        }

                        items.addAll(newElements)
                        // Notifies only the appended range, which starts at the old item count.
                        adapter.notifyItemRangeInserted(items.size - newElements.size, newElements.size)

                        binding.progressIndicator.visibility = View.GONE
                    }
                    getResLiveData.removeObservers(viewLifecycleOwner)
                }
                is DownloadState.Error -> {
                    binding.progressIndicator.visibility = View.GONE
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_SHORT).show()
                    getResLiveData.removeObservers(viewLifecycleOwner)
                }
            }
        }
    }

    // Reset the list and load the first page of orders
    fun prepareOrders() {
        // Shown again because the invoices tab hides it.
        binding.filterButton.visibility = View.VISIBLE
        binding.recyclerView.adapter = null
        // The first page is requested before the new adapter is set. The Success handler reads the
        // adapter current at response time.
        downloadMoreOrders(START_PAGE)

        binding.recyclerView.adapter = OrdersAdapter(requireActivity(), viewModel, object : OrdersAdapter.OrdersListener {
            override fun onNearEnd(lastOrderId: Int) {
                downloadMoreOrders(lastOrderId)
            }
        })
    }

    /** Id'то на последния елемент от началната страница**/
    companion object { private const val START_PAGE = 0 }
}
