/*
 * Shows one order's details on screen by starting four separate ViewModel downloads for the
 * header, positions, attributes and invoices, keyed by the "orderId" argument. Each download's
 * LiveData is observed against the view lifecycle, and only its Success state with a non-null
 * value fills its part of the binding. The four results arrive independently, so no part of the
 * view may assume another has loaded. The companion object holds helpers that take the fragment as
 * a parameter: one refreshes the cart badge and opens a re-add summary dialog, the other shows
 * download errors in a snackbar.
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
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import daw.systems.mb2b.Model.ShopActivity.OrderProduct
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.DownloadState
import daw.systems.mb2b.Utilities.HelperDialogs
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderAttribute
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.withFirstLetterCapitalized
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.ViewModel.ShopActivity.TransactionHistoryViewModel
import daw.systems.mb2b.databinding.FragmentOrderDetailsV2Binding
import unnamed.OrderDetailsInvoicesAdapter

/**
 * The lateinit fields below are assigned only inside the Success callbacks, so reading them before
 * their download succeeds throws UninitializedPropertyAccessException.
 */
class OrderDetailsFragmentV2 : Fragment() {

    /**
     * Scoped to this fragment, so its downloads live only as long as the fragment.
     */
    private val transactionHistoryViewModel by viewModels<TransactionHistoryViewModel>()
    /**
     * Shared with the host activity, which lets showReAddSummary update the activity's cart badge.
     */
    val shopActivityViewModel by activityViewModels<ShopActivityViewModel>()
    /**
     * Created in onCreateView and dereferenced with !! throughout, so any use before inflation
     * throws.
     */
    var binding: FragmentOrderDetailsV2Binding? = null
    lateinit var order: Order
    lateinit var orderPositions: List<OrderPosition>
    lateinit var orderInvoices: List<Invoice>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The view is inflated first and bound afterwards, so the binding wraps the same root that
        // is returned.
        val root = inflater.inflate(R.layout.fragment_order_details_v2, container, false)
        binding = FragmentOrderDetailsV2Binding.bind(root)

        // With no arguments bundle nothing is downloaded and the fields keep their layout text.
        // getInt returns 0 when the key is missing, so a bundle without "orderId" still requests
        // order 0.
        arguments?.getInt("orderId")?.let {
            downloadOrderDetails(binding!!, it)
        }

        binding!!.btnOrderDetailsGoback.setOnClickListener(OrderDetailsClickListener(this@OrderDetailsFragmentV2, 0))
        // Starts hidden, and the positions observer reveals it once a non-empty list arrives.
        binding!!.btnReOrder.isVisible = false
        binding!!.rvPositions.isVisible = true

        binding!!.positionsExpandIcon.setOnClickListener(OrderDetailsClickListener(this@OrderDetailsFragmentV2, 1))
        binding!!.rvInvoices.isVisible = true

        binding!!.btnShowInvoices.setOnClickListener(OrderDetailsClickListener(this@OrderDetailsFragmentV2, 2))
        binding!!.btnReOrder.setOnClickListener(OrderDetailsClickListener(this@OrderDetailsFragmentV2, 3))

        return binding!!.root
    }

    private fun downloadOrderDetails(binding: FragmentOrderDetailsV2Binding, orderId: Int) {
        // Observing with viewLifecycleOwner rather than the fragment stops delivery when the view
        // is destroyed, so these callbacks never touch a dead binding.
        transactionHistoryViewModel.downloadOrderDetails(orderId).observe(viewLifecycleOwner) {
            when (it) {
                is DownloadState.Started -> {
                }
                is DownloadState.Success -> {
                    if (it.value != null) {
                        order = it.value as Order
                        binding.mhdOrderDetailsOriginalOrder.text = order.number
                        binding.mhdOrderDetailsStatus.text = order.status.withFirstLetterCapitalized()
                        // Both a null and an empty value fall back to a fixed label, so the field
                        // is never left blank.
                        if (order.ph.isNullOrEmpty()) {
                            binding.mhdOrderDetailsContractor.text = "Klient"
                        } else {
                            binding.mhdOrderDetailsContractor.text = order.ph
                        }
                        // The two-decimal format uses the default locale, so 12.5 becomes "12.50"
                        // or "12,50" before the currency suffix is appended.
                        binding.mhdOrderDetailsOrderNet.text = String.format("%.2f", order.netTotal) + "zł"
                        binding.mhdOrderDetailsOrderGross.text = String.format("%.2f", order.grossTotal) + "zł"
                        binding.mhdOrderDetailsOrderCreateDate.text = order.orderDate
                        binding.mhdOrderDetailsFulfillmentDate.text = order.completionDate
                        binding.mhdOrderDetailsNotesHolder.text = order.description
                        binding.tvOrderDetailsPosQuantity.text = order.posCount.toString()
                    }
                }
                is DownloadState.Error -> {
                    showErrorSnackbar(this, it.message)
                }
            }
        }

        transactionHistoryViewModel.downloadOrderPositions(orderId).observe(viewLifecycleOwner) {
            when (it) {
                is DownloadState.Started -> {
                }
                is DownloadState.Success -> {
                    if (it.value != null) {
                        // The same value is kept as a read-only list for the adapter and also cast
                        // to a mutable list only to test for emptiness.
                        orderPositions = it.value as List<OrderPosition>
                        val positions = it.value as MutableList<OrderPosition>
                        // The re-order button is shown only when at least one position arrived.
                        if (positions.isNotEmpty()) {
                            binding.btnReOrder.visibility = View.VISIBLE
                        }
                        // preparing RV
                        binding.rvPositions.layoutManager = LinearLayoutManager(context)
                        // Keeps up to 20 off-screen rows cached, so rows scrolled back into view
                        // need not be rebound.
                        binding.rvPositions.setItemViewCacheSize(20)
                        // A fresh adapter is created on every Success, so a repeated emission
                        // replaces the list instead of appending to it.
                        binding.rvPositions.adapter = OrderDetailsPositionsAdapter(requireActivity())
                        (binding.rvPositions.adapter as OrderDetailsPositionsAdapter).addPositions(orderPositions)
                    }
                }
                is DownloadState.Error -> {
                    showErrorSnackbar(this, it.message)
                }
            }
        }

        transactionHistoryViewModel.downloadOrderAttributes(orderId).observe(viewLifecycleOwner) {
            when (it) {
                is DownloadState.Started -> {
                }
                is DownloadState.Success -> {
                    if (it.value != null) {
                        // preparing RV
                        binding.rvAttributes.layoutManager = LinearLayoutManager(context)
                        binding.rvAttributes.setItemViewCacheSize(20)
                        // Attributes are passed straight to the adapter and, unlike positions and
                        // invoices, are not stored on the fragment.
                        binding.rvAttributes.adapter = OrderDetailsAttributesAdapter(requireActivity())
                        (binding.rvAttributes.adapter as OrderDetailsAttributesAdapter).addItems(it.value as MutableList<OrderAttribute>)
                    }
                }
                is DownloadState.Error -> {
                    showErrorSnackbar(this, it.message)
                }
            }
        }

        transactionHistoryViewModel.downloadOrderInvoices(orderId).observe(viewLifecycleOwner) {
            when (it) {
                is DownloadState.Started -> {
                }
                is DownloadState.Success -> {
                    if (it.value != null) {
                        orderInvoices = it.value as List<Invoice>
                        // preparing RV
                        binding.rvInvoices.layoutManager = LinearLayoutManager(context)
                        binding.rvInvoices.setItemViewCacheSize(20)
                        binding.rvInvoices.adapter = OrderDetailsInvoicesAdapter(requireActivity())
                        // Invoices are appended one at a time, each followed by an insert
                        // notification at the last index; the third invoice makes the size 3 and
                        // notifies index 2.
                        for (invoice in orderInvoices) {
                            val items = (binding.rvInvoices.adapter as OrderDetailsInvoicesAdapter).items
                            items.add(invoice)
                            (binding.rvInvoices.adapter as OrderDetailsInvoicesAdapter).notifyItemInserted(items.size - 1)
                        }
                    }
                }
                is DownloadState.Error -> {
                    showErrorSnackbar(this, it.message)
                }
            }
        }
    }

    companion object {

        /**
         * The Triple's three parts go unchanged to the dialog in order: the product list, then the
         * two counts.
         */
        fun showReAddSummary(f: OrderDetailsFragmentV2, orderStatistics: Triple<List<OrderProduct>, Int, Int>) {
            // refresh the cart total
            val priceType = !PreferenceManager.getDefaultSharedPreferences(f.requireContext()).getBoolean("price_order", false)
            // The preference is inverted, so when "price_order" is unset (default false) priceType
            // is true.
            AppDatabase.getInstance(f.requireActivity()).cartsInterface()
                .sumCartValue(
                    priceType,
                    DataHolder.currentContractorId,
                ).observe(f.viewLifecycleOwner) {
                    // Runs again whenever the summed cart value changes, keeping the bottom
                    // navigation badge current while this view lives.
                    f.shopActivityViewModel.updateCartBadgeTotal(it!!, f.requireActivity().findViewById(R.id.bottomNavigationShopActivity))
                }
            // show summary
            HelperDialogs.OrderReAddSummaryDialog(
                f.layoutInflater,
                f.requireActivity(),
                orderStatistics.first,
                orderStatistics.second,
                orderStatistics.third
            ).openDialog()
        }

        /**
         * Looks up the anchor view through the activity, so the layout must contain orderDetailsLL
         * when an error arrives.
         */
        private fun showErrorSnackbar(f: OrderDetailsFragmentV2, errorMessage: String) {
            val snackbar = Snackbar.make(
                f.requireActivity().findViewById(R.id.orderDetailsLL),
                errorMessage,
                Snackbar.LENGTH_SHORT
            )
            // Shifts the snackbar 160 pixels upward, moving it above the bottom of the anchor
            // area.
            snackbar.view.translationY = -160F
            if (!snackbar.isShown) snackbar.show()
        }
    }
}
