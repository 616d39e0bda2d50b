/*
 * Reacts to the cart fragment's LiveData values, with a branch index fixed at construction
 * choosing how each untyped value is cast and applied. Branches 1 and 2 patch one cart row's
 * quantity and unit and recalculate totals, and branch 3 passes a Double to updateCartBadgeTotal.
 * Branch 4 rebuilds the cart list, its adapter, click and swipe handling and the summary. Any
 * other branch turns an order result into a bottom-aligned alert. Branch 4 zeroes totalSum and
 * totalVat, then starts one unit-conversion lookup per cart line, each observed by a
 * CartTotalObserver, while the contractor's record fills the delivery dates.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.Gravity
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.Utilities.addOnItemClickListener
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.observeOnce
import daw.systems.mb2b.View.ShopActivity.Adapters.CartAdapter
import kotlin.jvm.internal.Ref

/**
 * The casts below from Any to generic types are unchecked because of erasure: only the outer
 * class, such as Triple or List, is checked at the cast, and a wrong element type fails later
 * where the element is used.
 */
@Suppress("UNCHECKED_CAST")
class CartFragmentObserver(
    private val fragment: CartFragment,
    private val branch: Int,
) : Observer<Any> {
    override fun onChanged(what: Any) {
        with(fragment) {
            when (branch) {
                1 -> {
                    // The triple holds the new quantity, the new unit and the row index, in that
                    // order; the size check only skips the update for an empty cart.
                    val data = what as Triple<Double, String, Int>
                    if (cartItems.size > 0) {
                        cartItems[data.third].quantity = data.first
                        cartItems[data.third].unit = data.second
                        recyclerAdapter.notifyItemChanged(data.third)
                        recalculateTotals()
                    }
                }
                2 -> {
                    val data = what as Triple<Double, String, Int>
                    if (cartItems.size > 0) {
                        // Same update as branch 1, but an out-of-range row index, say 4 in a 3-row
                        // cart, is caught and its stack trace printed instead of propagating.
                        try {
                            cartItems[data.third].quantity = data.first
                            cartItems[data.third].unit = data.second
                            recyclerAdapter.notifyItemChanged(data.third)
                            recalculateTotals()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                }
                3 -> {
                    val data = what as Double
                    viewModel.updateCartBadgeTotal(
                        data,
                        requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavView)
                    )
                }
                4 -> {
                    // The list is cleared before adding, so each emission replaces the rows rather
                    // than appending, and a fresh CartAdapter is then built over that same
                    // cartItems list.
                    val list = what as List<CartProducts>
                    cartItems.apply {
                        clear()
                        addAll(list)
                    }

                    recyclerAdapter = CartAdapter(requireActivity(), cartItems)
                    val animation: LayoutAnimationController =
                        AnimationUtils.loadLayoutAnimation(
                            context,
                            R.anim.layout_animation_up
                        )
                    cartRecyclerView
                        .apply {
                            layoutAnimation = animation
                            adapter = recyclerAdapter
                            // Keeps up to 40 off-screen row views ready without rebinding.
                            setItemViewCacheSize(40)
                            layoutManager = LinearLayoutManager(fragment.context)
                            addOnItemClickListener(
                                CartItemClickListener(fragment),
                            )
                        }
                    // Row swipes are handled by CartSwipeHandler through an ItemTouchHelper
                    // attached to the cart list.
                    listOf(
                        ItemTouchHelper(
                            CartSwipeHandler(
                                fragment,
                                requireContext()
                            )
                        )
                    )
                        .forEach { touchHelper -> touchHelper.attachToRecyclerView(cartRecyclerView) }

                    val productsNetTotalTextView: TextView =
                        binding!!.cartSummaryNetTotalPrice
                    val productsGrossTotalTextView: TextView =
                        binding!!.cartSummaryGrossTotalPrice
                    val deliveryDateValueTextView: TextView =
                        binding!!.cartSummaryDeliveryDateValue
                    val deliveryDateTextView: TextView =
                        binding!!.cartSummaryDeliveryDate
                    val dairyDeliveryDateTextView: TextView =
                        binding!!.cartSummaryDeliveryDairyDate
                    val dairyDeliveryDateValueTextView: TextView =
                        binding!!.cartSummaryDeliveryDairyDateValue

                    totalSum = 0.0
                    totalVat = 0.0
                    // counter is a single mutable IntRef shared by every CartTotalObserver created
                    // below, so they all read and write the same count rather than a copy each.
                    val counter = Ref.IntRef()

                    if (cartItems.size > 0) {
                        cartItems.forEach {
                            // One conversion-value query per cart line, keyed by product id and
                            // that line's unit; each result goes to a CartTotalObserver holding
                            // the line and both total labels.
                            viewModel.unitsDao.getConversionValue(it.productId, it.unit)
                                .observeOnce(
                                    viewLifecycleOwner,
                                    CartTotalObserver(
                                        counter,
                                        it,
                                        fragment,
                                        productsNetTotalTextView,
                                        productsGrossTotalTextView,
                                    )
                                )
                        }
                    } else {
                        // Empty cart: disable the confirm-order button
                        binding!!.shoppingCartConfirmOrder.setImageResource(R.drawable.sharegray)
                        binding!!.shoppingCartConfirmOrder.imageTintList =
                            context?.let { context ->
                                ContextCompat.getColorStateList(context, R.color.grey)
                            }
                        binding!!.shoppingCartConfirmOrder.isClickable = false
                    }

                    // Delivery-date labels are filled from the current contractor's record whether
                    // or not the cart is empty.
                    viewModel.contractorsDao
                        .get(DataHolder.currentContractorId).observeOnce(
                            viewLifecycleOwner,
                            DeliveryAndOrdersObserver(
                                deliveryDateTextView,
                                deliveryDateValueTextView,
                                dairyDeliveryDateTextView,
                                dairyDeliveryDateValueTextView,
                                0,
                            )
                        )
                }
                else -> {
                    // Any branch other than 1 to 4 expects the Result<Int> of placing an order; a
                    // failure shows an unknown-status error telling the user to check the order
                    // history.
                    val result = what as Result<Int>
                    val dialog = if (result.isFailure) {
                        result.exceptionOrNull()?.message
                        MaterialAlertDialogBuilder(requireContext()).run {
                            setTitle("Błąd zamówienia")
                            setMessage("Nieznany status zamówienia. \nSprawdź w historii czy zamówienie zostało dodane lub skontaktuj się z opiekunem.")
                            setPositiveButton("OK", null)
                            create()
                        }
                    } else {
                        // A success carries an order status: 2 means the cart was empty, and any
                        // other value, null included, counts as accepted.
                        val data = result.getOrNull()
                        when (data) {
                            // Status 2: order rejected because the cart is empty
                            2 -> {
                                MaterialAlertDialogBuilder(requireContext()).run {
                                    setTitle("Błąd zamówienia")
                                    setMessage("Nie można złożyć zamówienia z pustym koszykiem.")
                                    setPositiveButton("OK", null)
                                    create()
                                }
                            }
                            else -> {
                                viewModel.clearCart(
                                    requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavView)
                                )
                                // Detaching the adapter blanks the list on screen, and the summary
                                // labels are set to zero directly.
                                cartRecyclerView.adapter = null
                                binding!!.cartSummaryGrossTotalPrice.text = "0 zł"
                                binding!!.cartSummaryNetTotalPrice.text = "0 zł"
                                MaterialAlertDialogBuilder(requireContext()).run {
                                    setTitle("Sukces")
                                    setMessage("Twoje zamówienie zostało przyjęte do realizacji.")
                                    setPositiveButton("OK", null)
                                    create()
                                }
                            }
                        }
                    }
                    // Each outcome only creates its dialog, so bottom gravity and show are applied
                    // once here for all of them, and the loading dialog is cancelled afterwards.
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.show()
                    loadingDialog?.cancel()
                }
            }
        }
    }
}
