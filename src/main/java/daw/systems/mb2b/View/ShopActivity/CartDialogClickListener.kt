/*
 * Handles taps on the cart's alert dialogs, choosing its action from a branch index fixed at
 * construction rather than from the tapped button. Branch 1 opens the order-confirmation dialog.
 * Branch 2 empties the cart in the view model, the local list, the adapter and the summary labels,
 * then recalculates totals. Every other branch just cancels the fragment's loading dialog.
 */
package daw.systems.mb2b.View.ShopActivity

import android.content.DialogInterface
import android.util.Log
import com.google.android.material.bottomnavigation.BottomNavigationView
import daw.systems.mb2b.R

class CartDialogClickListener(
    private val fragment: CartFragment,
    private val branch: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment) {
            when (branch) {
                0 -> {
                    fragment.loadingDialog?.cancel()
                }
                1 -> {
                    this.showConfirmOrderDialog()
                }
                2 -> {
                    // Clearing needs the host activity to reach the bottom navigation view, so a
                    // detached fragment only logs and returns.
                    if (fragment.activity == null) {
                        Log.d("mb2b:", "CartFragment#clearCart: activity = null")
                        return
                    } else {
                        viewModel.clearCart(
                            fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavView)
                        )
                        cartItems.clear()
                        cartRecyclerView.adapter = null
                        binding!!.cartSummaryGrossTotalPrice.text = "0 zł"
                        binding!!.cartSummaryNetTotalPrice.text = "0 zł"
                        recalculateTotals()
                    }
                }
                3 -> {
                    fragment.loadingDialog?.cancel()
                }
                else -> {
                    fragment.loadingDialog?.cancel()
                }
            }
        }
    }
}
