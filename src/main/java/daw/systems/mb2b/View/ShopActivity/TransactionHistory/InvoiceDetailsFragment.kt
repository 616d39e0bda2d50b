/*
 * Shows one invoice's details by reading the "invoiceId" argument and starting four downloads
 * through the fragment-scoped transaction view model: header details, positions, order attributes
 * and linked orders. Each download is observed as a DownloadState. On success the fragment fills
 * text fields or installs a new adapter on a RecyclerView and feeds it the list; on error it shows
 * a short snackbar. Positions are requested only after the header succeeds, because the re-add
 * button depends on both the invoice number and the position list. The companion object holds the
 * snackbar helper and the re-add summary, which reads the cart total from the local database and
 * updates the activity's shared view model.
 */
package daw.systems.mb2b.View.ShopActivity.TransactionHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import androidx.preference.PreferenceManager
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.withFirstLetterCapitalized
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.ViewModel.ShopActivity.TransactionHistoryViewModel
import daw.systems.mb2b.databinding.FragmentInvoiceDetailsBinding
import unnamed.InvoiceDetailsOrdersAdapter

class InvoiceDetailsFragment : Fragment() {
    private var _binding: FragmentInvoiceDetailsBinding? = null
    /**
     * Usable only while _binding is set from onCreateView; reading it while _binding is null
     * throws a NullPointerException.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the host activity, so cart badge updates go through state shared beyond this
     * fragment, while transactionViewModel belongs to this fragment alone.
     */
    val shopViewModel: ShopActivityViewModel by activityViewModels()
    private val transactionViewModel: TransactionHistoryViewModel by viewModels()

    /**
     * These lateinit fields are assigned inside observers; reading one before its download
     * succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var invoice: Invoice
    lateinit var invoicePositions: List<OrderPosition>
    private lateinit var invoiceOrders: List<Order>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInvoiceDetailsBinding.inflate(inflater, container, false)

        /** Get the invoice id from bundle **/
        val invoiceId = arguments?.getInt("invoiceId")
        // Without an arguments bundle nothing is downloaded, and only the button and header wiring
        // below runs.
        if (invoiceId != null) {
            /** Get invoice details **/
            transactionViewModel.downloadInvoiceDetails(invoiceId)
                .observe(viewLifecycleOwner) { downloadState ->
                    if (downloadState is DownloadState.Success && downloadState.value != null) {
                        invoice = downloadState.value as Invoice

                        /** Update UI with details **/
                        binding.invoiceNumber.text = invoice.number
                        binding.invoiceStatus.text = invoice.status.withFirstLetterCapitalized()
                        // Formats to two decimals and appends the currency suffix, e.g. 1234.5
                        // becomes "1234.50zł". String.format uses the default locale, so the
                        // separator may be a comma.
                        binding.netTotal.text = "${
                            String.format(
                                "%.2f",
                                invoice.netTotal
                            )
                        }zł"
                        binding.grossTotal.text = "${
                            String.format(
                                "%.2f",
                                invoice.grossTotal
                            )
                        }zł"
                        binding.invoiceDate.text = invoice.invoiceDate
                        binding.saleDate.text = invoice.saleDate
                        binding.invoiceDescription.text = invoice.description
                        binding.positionsCount.text = invoice.posCount.toString()

                        /** Get invoice positions **/
                        transactionViewModel.downloadInvoicePositions(invoiceId)
                            .observe(viewLifecycleOwner) { positionsState ->
                                if (positionsState is DownloadState.Success && positionsState.value != null) {
                                    // This observer sits inside the details observer, so invoice
                                    // is already assigned when the button check below reads its
                                    // number.
                                    invoicePositions = positionsState.value as List<OrderPosition>

                                    /** If invoice is not an FSK and has positions, show re-add button **/
                                    if ((invoice.number.contains("FSK").not()) and (invoicePositions.isNotEmpty())) {
                                        binding.reAddButton.isVisible = true
                                    }

                                    /** Show positions **/
                                    binding.positionsList.apply {
                                        // A new adapter is assigned on every successful emission,
                                        // so the list starts empty before the positions are added.
                                        layoutManager = LinearLayoutManager(context)
                                        setItemViewCacheSize(20)
                                        adapter =
                                            OrderDetailsPositionsAdapter(requireActivity())
                                    }
                                    // The cast holds because the adapter of this type was assigned
                                    // just above.
                                    with(binding.positionsList.adapter as OrderDetailsPositionsAdapter) {
                                        addPositions(invoicePositions)
                                    }
                                }
                                else if (positionsState is DownloadState.Error) {
                                    showSnackbar(this, positionsState.message)
                                }
                            }
                    }
                    else if (downloadState is DownloadState.Error) {
                        showSnackbar(this, downloadState.message)
                    }
                }

            /** Get invoice order attributes **/
            transactionViewModel.downloadInvoiceAttributes(invoiceId)
                .observe(viewLifecycleOwner) { downloadState ->
                    if (downloadState is DownloadState.Success && downloadState.value != null) {
                        // This download does not wait for the invoice details, so attributes may
                        // appear before or after the header fields.
                        binding.attributesList.apply {
                            layoutManager = LinearLayoutManager(context)
                            setItemViewCacheSize(20)
                            adapter =
                                OrderDetailsAttributesAdapter(
                                    requireActivity()
                                )
                        }
                        with(binding.attributesList.adapter as OrderDetailsAttributesAdapter) {
                            addItems(downloadState.value as List<OrderAttribute>)
                        }
                    }
                    else if (downloadState is DownloadState.Error) {
                        showSnackbar(this, downloadState.message)
                    }
                }

            /** Get invoice orders **/
            transactionViewModel.downloadInvoiceOrders(invoiceId)
                .observe(viewLifecycleOwner) { downloadState ->
                    if (downloadState is DownloadState.Success && downloadState.value != null) {
                        invoiceOrders = downloadState.value as List<Order>
                        binding.ordersList.apply {
                            layoutManager = LinearLayoutManager(context)
                            setItemViewCacheSize(20)
                            adapter = InvoiceDetailsOrdersAdapter(requireActivity())
                        }
                        /** Add orders **/
                        with(binding.ordersList.adapter as InvoiceDetailsOrdersAdapter) {
                            // Appends the orders one at a time and notifies each insert at index
                            // items.size - 1, which is the row just added.
                            invoiceOrders.forEach {
                                items.add(it)
                                notifyItemInserted(items.size - 1)
                            }
                        }
                    }
                    else if (downloadState is DownloadState.Error) {
                        showSnackbar(this, downloadState.message)
                    }
                }
        }

        // Each listener gets an index: defaultIndex 0 for the back button, then 1, 2 and 3 for the
        // positions header, the orders header and the re-add button.
        binding.backButton.setOnClickListener(InvoiceDetailsClickListener(this, defaultIndex))
        // The button starts hidden here, and the positions observer may make it visible once both
        // conditions hold.
        binding.reAddButton.isVisible = false
        binding.positionsList.isVisible = true
        binding.positionsHeader.setOnClickListener(InvoiceDetailsClickListener(this, 1))
        binding.ordersList.isVisible = true
        binding.ordersHeader.setOnClickListener(InvoiceDetailsClickListener(this, 2))
        binding.reAddButton.setOnClickListener(InvoiceDetailsClickListener(this, 3))

        return binding.root
    }

    /**
     * Both helpers take the fragment as a parameter instead of using an instance, so any caller
     * passes the fragment it acts on.
     */
    companion object {
        /**
         * Updates the cart value and shows a summary dialog of items re-added to the cart.
         * @param triple Triple containing the list of re-added items and two counts shown in the dialog
         */
        fun showReAddSummary(f: InvoiceDetailsFragment, triple: Triple<List<OrderProduct>, Int, Int>) {
            // priceType is the inverse of the "price_order" preference, so it is true when that
            // preference is unset or false.
            val priceType = if (PreferenceManager.getDefaultSharedPreferences(
                    f.requireContext()
                ).getBoolean("price_order", false)
            ) false else true
            // Observes the current contractor's cart sum with the fragment's view lifecycle; the
            // !! throws if the query emits null.
            AppDatabase.getInstance(f.requireActivity()).cartsInterface()
                .sumCartValue(priceType, DataHolder.currentContractorId).observe(f.viewLifecycleOwner) {
                    f.shopViewModel.updateCartBadgeTotal(
                        it!!, f.requireActivity()
                            .findViewById<BottomNavigationView>(R.id.bottomNavigation)
                    )
                }
            // The dialog opens right away and does not wait for the cart total to arrive.
            HelperDialogs.OrderReAddSummaryDialog(
                f.layoutInflater,
                f.requireActivity(),
                triple.first,
                triple.second,
                triple.third
            ).openDialog()
        }

        /** Shows a short snackbar shifted upwards. **/
        fun showSnackbar(f: Fragment, message: String) {
            // The snackbar is anchored to the activity's cartListMain view, so that view must
            // exist in the activity layout, or make fails.
            val snackbar = Snackbar.make(
                f.requireActivity()
                    .findViewById(R.id.cartListMain),
                message,
                Snackbar.LENGTH_SHORT
            )
            // Raises the snackbar 160 pixels so it sits above the bottom of the screen.
            snackbar.view.translationY = -160f
            if (!snackbar.isShown) {
                snackbar.show()
            }
        }
        private const val defaultIndex: Int = 0
    }
}
