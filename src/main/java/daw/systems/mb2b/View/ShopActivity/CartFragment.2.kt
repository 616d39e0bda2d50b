/*
 * Shows the current contractor's cart as a list and leads the user through emptying the cart or
 * sending an order with a chain of bottom-aligned dialogs. onCreateView fills cartItems once from
 * the cart DAO, then attaches the adapter, the tap listener and the swipe handler, and observes
 * unit data and a cart-sum LiveData through CartFragmentObserver. recalculateTotals clears the
 * per-group sums and adds each item back through accumulateTotals once its unit conversion value
 * arrives, and updateSummaryViews shows those fields. CartItemClickListener and CartSwipeHandler
 * share cartItems and lastClickTime with this class; they remove rows themselves and then call
 * recalculateTotals.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.Bundle
import android.os.SystemClock
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.db.AppDatabase
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.ShopActivity.Adapters.CartAdapter
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel
import daw.systems.mb2b.databinding.FragmentCartBinding

class CartFragment : Fragment(), View.OnClickListener {
    /**
     * Set only inside the observeOnce callback in onCreateView, so reading it before the cart rows
     * have loaded throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerAdapter: CartAdapter
    lateinit var cartRecyclerView: RecyclerView
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    val binding get() = _binding!!
    val viewModel : ShopActivityViewModel by viewModels()
    /**
     * This is the list the adapter displays, so anyone who removes a row must call
     * notifyItemRemoved with the same index.
     */
    val cartItems = ArrayList<CartProducts>()
    var pendingOrder = false

    /**
     * Debounce timestamp shared with CartItemClickListener, so a click on a button or a row blocks
     * both kinds of click for one second.
     */
    var lastClickTime: Long = 0
    var loadingDialog : AlertDialog? = null

    /**
     * Sum fields hold net values (quantity × price) and Vat fields hold gross values (quantity ×
     * price × (1 + vat/100)). For example, quantity 2, price 10.0 and vat 23 add 20.0 to a Sum and
     * 24.6 to its Vat; accumulateTotals never adds to totalSum or totalVat.
     */
    var totalSum = 0.0
    var totalVat = 0.0
    var dairySum = 0.0
    var dairyVat = 0.0
    var cigarettesSum = 0.0
    var cigarettesVat = 0.0
    var pharmaSum = 0.0
    var pharmaVat = 0.0

    private var _binding : FragmentCartBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_cart, container, false)
        _binding = FragmentCartBinding.bind(root)

        binding.emptyCartButton.setOnClickListener(this)
        binding.sendOrderButton.setOnClickListener(this)
        binding.goShopping.setOnClickListener(ShopActivityClickListener(0, this))

        cartRecyclerView = binding.cartItemsListRecyclerView

        // Rows are appended with addAll, so a second emission would duplicate them; that is why a
        // single result is taken here.
        viewModel.cartsDao.selectContractorCartOnSetup(DataHolder.currentContractorId).observeOnce(viewLifecycleOwner, {
            cartItems.addAll(it)

            recyclerAdapter = CartAdapter(requireActivity(), cartItems)
            cartRecyclerView.addOnItemClickListener(CartItemClickListener(this))
            cartRecyclerView.adapter = recyclerAdapter
            cartRecyclerView.layoutManager = LinearLayoutManager(activity)

            // Created after the adapter is assigned because CartSwipeHandler reads
            // fragment.recyclerAdapter when a row is swiped.
            val itemTouchHelper = ItemTouchHelper(CartSwipeHandler(this, requireContext()))
            itemTouchHelper.attachToRecyclerView(cartRecyclerView)
        })

        val builder = MaterialAlertDialogBuilder(requireContext())

        with(builder) {
            setTitle("Proszę czekać")
            setMessage("Trwa realizacja zamówienia")
            setCancelable(false)
        }

        // Built here but not shown in this class; the empty-cart branch of onClick only cancels
        // it.
        loadingDialog = builder.create()
        val window = loadingDialog?.getWindow()
        window?.setGravity(Gravity.BOTTOM)

        // The guard keeps unitsData to one observer; onResume registers with 1 instead of 2 when
        // no observer is active.
        if (!viewModel.unitsData.hasActiveObservers()) {
            viewModel.unitsData.observe(
                viewLifecycleOwner, CartFragmentObserver(this, 2)
            )
        }

        // With price_order at its default of false, true is passed to sumCartValue and
        // recalculateTotals puts totalVat on the badge; with true, totalSum goes on the badge.
        val priceRadioButtonState = PreferenceManager.getDefaultSharedPreferences(
            requireContext()).getBoolean(
            "price_order",
            false)

        AppDatabase.getInstance(requireActivity())
            .cartsInterface()
            .sumCartValue(!priceRadioButtonState, DataHolder.currentContractorId).observe(
                viewLifecycleOwner,
                CartFragmentObserver(this, 3)
            )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so it is not kept past the view's lifetime.
        _binding = null
    }

    override fun onResume() {
        // Registers again only when no observer is active, so unitsData never gets a second
        // observer.
        if (!viewModel.unitsData.hasActiveObservers()) {
            viewModel.unitsData.observe(
                viewLifecycleOwner, CartFragmentObserver(this, 1)
            )
        }

        super.onResume()
    }

    /**
     * The positive button's DialogClickListener receives the inflated confirmOrderView, and the
     * negative button goes to CartDialogClickListener with code 3.
     */
    fun showConfirmOrderDialog() {
        val confirmOrderView: View = View.inflate(
            context,
            R.layout.alertdialog_confirm_order,
            null
        )

        val builderOrder = MaterialAlertDialogBuilder(requireContext())

        with(builderOrder) {
            setView(confirmOrderView)
            setTitle("Zamówienie")
            setPositiveButton("Tak", DialogClickListener(confirmOrderView, 0, this@CartFragment))
            setNegativeButton("Cofnij", CartDialogClickListener(this@CartFragment, 3))
        }

        val orderDialog = builderOrder.create()
        val window = orderDialog.getWindow()
        window?.setGravity(Gravity.BOTTOM)

        orderDialog.show()
    }

    override fun onClick(v: View?) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()

        when (v?.id) {
            // The confirmation's "Tak" button passes code 2 to CartDialogClickListener; "Nie" just
            // closes the dialog.
            R.id.emptyCartButton -> {
                val emptyCartBuilder = MaterialAlertDialogBuilder(requireContext())

                with(emptyCartBuilder) {
                    setTitle("Usuń koszyk")
                    setMessage("Czy jesteś pewien, że chcesz usunąć wszystkie produkty z koszyka?")
                    setPositiveButton("Tak", CartDialogClickListener(this@CartFragment, 2))
                    setNegativeButton("Nie", null)
                }

                val emptyCartDialog = emptyCartBuilder.create()
                val window = emptyCartDialog.getWindow()
                window?.setGravity(Gravity.BOTTOM)

                emptyCartDialog.show()
            }

            R.id.sendOrderButton -> {
                // An empty cart cancels any open loadingDialog and shows an error instead of
                // starting an order.
                if (cartItems.size == 0) {
                    loadingDialog?.cancel()

                    val noCartBuilder = MaterialAlertDialogBuilder(requireContext())

                    with(noCartBuilder) {
                        setTitle("Błąd zamówienia")
                        setMessage("Nie można złożyć zamówienia z pustym koszykiem.")
                        setPositiveButton("OK", null)
                    }

                    val noCartDialog = noCartBuilder.create()
                    val window = noCartDialog.getWindow()
                    window?.setGravity(Gravity.BOTTOM)

                    noCartDialog.show()
                } else {
                    // If the fragment is detached, context is null and nothing happens.
                    val infoPrefs = context?.getSharedPreferences("mb2b", 0)

                    if (infoPrefs != null) {
                        val infoText = infoPrefs.getString("order_info", "")

                        // A stored order_info notice is shown first, and its "Rozumiem" button
                        // passes code 1 to CartDialogClickListener; with no notice, the
                        // confirmation dialog opens right away.
                        if (!infoText.isNullOrBlank() && infoText.isNotEmpty()) {
                            val text = SpannableString("Uwaga")
                            text.setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                0,
                                text.length,
                                0
                            )

                            val infoBuilder = MaterialAlertDialogBuilder(requireContext())

                            with(infoBuilder) {
                                setTitle(text)
                                setMessage(infoText)
                                setPositiveButton("Rozumiem", CartDialogClickListener(this@CartFragment, 1))
                                setCancelable(false)
                            }

                            val infoDialog = infoBuilder.create()
                            val window = infoDialog.getWindow()
                            window?.setGravity(Gravity.BOTTOM)
                            val infoMessage = infoDialog.findViewById<TextView>(android.R.id.message)

                            infoMessage?.gravity = Gravity.CENTER

                            infoDialog.show()
                        } else {
                            showConfirmOrderDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets all eight totals, then requests each item's conversion value; the group sums fill in
     * later, one callback per item.
     */
    fun recalculateTotals(){
        totalSum = 0.0
        totalVat = 0.0

        dairySum = 0.0
        dairyVat = 0.0

        cigarettesSum = 0.0
        cigarettesVat = 0.0

        pharmaSum = 0.0
        pharmaVat = 0.0

        if (cartItems.size > 0){
            for (i in cartItems){
                // Stores the conversion value on the item before adding its amounts, and passes
                // direction 1.0 so the amounts are added.
                viewModel.unitsDao.getConversionValue(i.productId, i.unit).observeOnce(viewLifecycleOwner, {
                    i.unitConversionValue = it

                    accumulateTotals(i, 1.0)
                })
            }
        } else {
            // With no items, the labels are set to zero and updateSummaryViews hides every group
            // row.
            binding.totalSumValue.text = "0 zł"
            binding.totalVat.text = "0 zł"

            updateSummaryViews()
        }

        // The badge is updated right away, in the same call that reset the totals.
        val priceRadioButtonState = PreferenceManager.getDefaultSharedPreferences(
            requireContext()).getBoolean(
            "price_order",
            false)

        if (!priceRadioButtonState) {
            viewModel.updateCartBadgeTotal(
                total = totalVat,
                view = requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            )
        } else {
            viewModel.updateCartBadgeTotal(
                total = totalSum,
                view = requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            )
        }
    }

    /**
     * Returns early when detached. Each group row shows only when its sum is above 0, and turns
     * red when the sum is below that group's integer minimum in the mb2b prefs (default 0). For
     * example, dairySum 150.0 with dairy_logistic_min 200 shows red.
     */
    fun updateSummaryViews() {
        val activity = context ?: return
        val infoPrefs = activity.getSharedPreferences("mb2b", 0)

        if (dairySum > 0.00){
            binding.dairyText.visibility = View.VISIBLE
            binding.dairySumText.visibility = View.VISIBLE
            binding.dairySum.visibility = View.VISIBLE
            binding.dairyVat.visibility = View.VISIBLE
            binding.dairySum.text = "%.2f".format(dairySum) + " zł"
            binding.dairyVat.text = "%.2f".format(dairyVat) + " zł"

            val dairyColor : Int

            if (dairySum < infoPrefs.getInt("dairy_logistic_min", 0)){
                dairyColor = ContextCompat.getColor(requireActivity(), R.color.red)
            } else {
                dairyColor = ContextCompat.getColor(requireActivity(), R.color.primaryApp)
            }

            binding.dairySum.setTextColor(dairyColor)
            binding.dairyVat.setTextColor(dairyColor)
        } else {
            binding.dairyText.visibility = View.GONE
            binding.dairySumText.visibility = View.GONE
            binding.dairySum.visibility = View.GONE
            binding.dairyVat.visibility = View.GONE
        }

        if (cigarettesSum > 0.00){
            binding.cigarettesText.visibility = View.VISIBLE
            binding.cigarettesSumText.visibility = View.VISIBLE
            binding.cigarettesSum.visibility = View.VISIBLE
            binding.cigarettesVat.visibility = View.VISIBLE
            binding.cigarettesSum.text = "%.2f".format(cigarettesSum) + " zł"
            binding.cigarettesVat.text = "%.2f".format(cigarettesVat) + " zł"

            val cigaretteColor : Int

            if (cigarettesSum < infoPrefs.getInt("cigarettes_logistic_min", 0)) {
                cigaretteColor = ContextCompat.getColor(requireActivity(), R.color.red)
            } else {
                cigaretteColor = ContextCompat.getColor(requireActivity(), R.color.primaryApp)
            }

            binding.cigarettesSum.setTextColor(cigaretteColor)
            binding.cigarettesVat.setTextColor(cigaretteColor)
        } else {
            binding.cigarettesText.visibility = View.GONE
            binding.cigarettesSumText.visibility = View.GONE
            binding.cigarettesSum.visibility = View.GONE
            binding.cigarettesVat.visibility = View.GONE
        }

        if (pharmaSum > 0.00){
            binding.pharmaText.visibility = View.VISIBLE
            binding.pharmaSumText.visibility = View.VISIBLE
            binding.pharmaSum.visibility = View.VISIBLE
            binding.pharmaVat.visibility = View.VISIBLE
            binding.pharmaSum.text = "%.2f".format(pharmaSum) + " zł"
            binding.pharmaVat.text = "%.2f".format(pharmaVat) + " zł"

            val pharmaColor : Int

            if (pharmaSum < infoPrefs.getInt("pharma_logistic_min", 0)) {
                pharmaColor = ContextCompat.getColor(requireActivity(), R.color.red)
            } else {
                pharmaColor = ContextCompat.getColor(requireActivity(), R.color.primaryApp)
            }

            binding.pharmaSum.setTextColor(pharmaColor)
            binding.pharmaVat.setTextColor(pharmaColor)
        } else {
            binding.pharmaText.visibility = View.GONE
            binding.pharmaSumText.visibility = View.GONE
            binding.pharmaSum.visibility = View.GONE
            binding.pharmaVat.visibility = View.GONE
        }

        // "Other" is whatever the three groups do not cover, found by exact double comparison. For
        // example, totalSum 500, dairy 150, cigarettes 100 and pharma 0 give 250.00 zł.
        if (dairySum + cigarettesSum + pharmaSum != totalSum) {
            binding.otherDirectionSum.text = "%.2f".format(totalSum - dairySum - cigarettesSum - pharmaSum) + " zł"
            binding.otherDirectionVat.text = "%.2f".format(totalVat - dairyVat - cigarettesVat - pharmaVat) + " zł"

            val otherColor : Int

            if (totalSum - dairySum - cigarettesSum - pharmaSum < infoPrefs.getInt("remaining_logistic_min", 0)) {
                otherColor = ContextCompat.getColor(requireActivity(), R.color.red)
            } else {
                otherColor = ContextCompat.getColor(requireActivity(), R.color.primaryApp)
            }

            binding.otherDirectionSum.setTextColor(otherColor)
            binding.otherDirectionVat.setTextColor(otherColor)
        } else {
            binding.nonAlcoText.visibility = View.GONE
            binding.nonAlcoSumText.visibility = View.GONE
            binding.otherDirectionSum.visibility = View.GONE
            binding.otherDirectionVat.visibility = View.GONE
        }

        // The goShopping button can be clicked only while totalSum is above 0; otherwise it gets a
        // grey icon and tint.
        if (totalSum > 0){
            binding.goShopping.imageTintList = context?.let {
                ContextCompat.getColorStateList(it, R.color.primaryLightApp)
            }

            binding.goShopping.isClickable = true
        } else {
            binding.goShopping.setImageResource(R.drawable.sharegray)
            binding.goShopping.imageTintList = context?.let {
                ContextCompat.getColorStateList(it, R.color.grey)
            }
            binding.goShopping.isClickable = false
        }
    }

    /**
     * Adds one item's net and gross amounts to its group, scaled by direction (1.0 adds, -1.0
     * subtracts). Group names must match exactly; items in any other group change none of these
     * fields.
     */
    fun accumulateTotals(cartProducts: CartProducts, direction: Double) {
        when (cartProducts.defaultGroupName) {
            "NABIAŁ I TŁUSZCZE" -> {
                dairySum += (cartProducts.quantity * cartProducts.price).times(direction)
                dairyVat += (cartProducts.quantity * (cartProducts.price * (1 + (cartProducts.vat.toDouble() / 100)))).times(direction)
            }
            "PAPIEROSY I KARTY" -> {
                cigarettesSum += (cartProducts.quantity * cartProducts.price).times(direction)
                cigarettesVat += (cartProducts.quantity * (cartProducts.price * (1 + (cartProducts.vat.toDouble() / 100)))).times(direction)
            }
            // Only products from groups 67 and 42 count toward the pharma total
            "CHEMIA" -> if (cartProducts.defaultGroupGid == 67L || cartProducts.defaultGroupGid == 42L) {
                pharmaSum += (cartProducts.quantity * cartProducts.price).times(direction)
                pharmaVat += (cartProducts.quantity * (cartProducts.price * (1 + (cartProducts.vat.toDouble() / 100)))).times(direction)
            }
        }

    }
}
