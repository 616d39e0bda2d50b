/*
 * One click listener serves several screens, chosen by selector, and casts target to match. A
 * mismatched target throws ClassCastException. Selector 0 toggles the cart's per-category
 * breakdown. Selector 1 asks for confirmation before sending all negotiations. Selector 2
 * dismisses a dialog. Any other value resets the product list's search and reloads the products.
 */
package daw.systems.mb2b.View.ShopActivity

import android.os.SystemClock
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import daw.systems.mb2b.R

class ShopActivityClickListener(val selector: Int, val target: Any): View.OnClickListener {

    override fun onClick(view: View?) {
        when (selector){
            0->{
                // pendingOrder serves as the toggle flag here: true means the breakdown rows are
                // currently shown.
                val mCart = target as CartFragment

                        // Collapsing hides all sixteen label and value views for the four
                        // categories, restores the filter icon and clears the flag.
                        if (mCart.pendingOrder) {
                            mCart.binding!!.filterButton.setImageResource(R.drawable.ic_baseline_filter_alt_24)
                            mCart.binding!!.dairyNetLabel.visibility = View.GONE
                            mCart.binding!!.dairyNetValue.visibility = View.GONE
                            mCart.binding!!.dairyGrossLabel.visibility = View.GONE
                            mCart.binding!!.dairyGrossValue.visibility = View.GONE
                            mCart.binding!!.cigarettesNetLabel.visibility = View.GONE
                            mCart.binding!!.cigarettesNetValue.visibility = View.GONE
                            mCart.binding!!.cigarettesGrossLabel.visibility = View.GONE
                            mCart.binding!!.cigarettesGrossValue.visibility = View.GONE
                            mCart.binding!!.pharmaNetLabel.visibility = View.GONE
                            mCart.binding!!.pharmaNetValue.visibility = View.GONE
                            mCart.binding!!.pharmaGrossLabel.visibility = View.GONE
                            mCart.binding!!.pharmaGrossValue.visibility = View.GONE
                            mCart.binding!!.otherNetLabel.visibility = View.GONE
                            mCart.binding!!.otherNetValue.visibility = View.GONE
                            mCart.binding!!.otherGrossLabel.visibility = View.GONE
                            mCart.binding!!.otherGrossValue.visibility = View.GONE
                            mCart.pendingOrder = false
                        } else {
                            // Expanding switches to the "off" filter icon while the breakdown is
                            // visible.
                            mCart.binding!!.filterButton.setImageResource(R.drawable.ic_baseline_filter_alt_off_24)

                            // Only categories with a positive sum are shown, so a dairySum of 0.0
                            // keeps the dairy rows hidden.
                            if (mCart.dairySum > 0.0) {
                                mCart.binding!!.dairyNetLabel.visibility = View.VISIBLE
                                mCart.binding!!.dairyNetValue.visibility = View.VISIBLE
                                mCart.binding!!.dairyGrossLabel.visibility = View.VISIBLE
                                mCart.binding!!.dairyGrossValue.visibility = View.VISIBLE
                            }
                            if (mCart.cigarettesSum > 0.0) {
                                mCart.binding!!.cigarettesNetLabel.visibility = View.VISIBLE
                                mCart.binding!!.cigarettesNetValue.visibility = View.VISIBLE
                                mCart.binding!!.cigarettesGrossLabel.visibility = View.VISIBLE
                                mCart.binding!!.cigarettesGrossValue.visibility = View.VISIBLE
                            }
                            if (mCart.pharmaSum > 0.0) {
                                mCart.binding!!.pharmaNetLabel.visibility = View.VISIBLE
                                mCart.binding!!.pharmaNetValue.visibility = View.VISIBLE
                                mCart.binding!!.pharmaGrossLabel.visibility = View.VISIBLE
                                mCart.binding!!.pharmaGrossValue.visibility = View.VISIBLE
                            }
                            // The "other" rows appear when the three named sums do not add up
                            // exactly to totalSum. For example, totalSum 100 with dairy 40,
                            // cigarettes 0 and pharma 20 gives 60, so they are shown.
                            if (mCart.dairySum + mCart.cigarettesSum + mCart.pharmaSum != mCart.totalSum) {
                                mCart.binding!!.otherNetLabel.visibility = View.VISIBLE
                                mCart.binding!!.otherNetValue.visibility = View.VISIBLE
                                mCart.binding!!.otherGrossLabel.visibility = View.VISIBLE
                                mCart.binding!!.otherGrossValue.visibility = View.VISIBLE
                            }
                            mCart.pendingOrder = true
                        }
            }
            1->{
                val negoFragment = target as NegotiationsFragment

                // Clicks within 1000 ms of the last accepted one are ignored. A last click at 5000
                // and a new one at 5600 differ by 600, so the method returns. elapsedRealtime is
                // monotonic, so changes to the wall clock do not affect this.
                if (SystemClock.elapsedRealtime() - negoFragment.lastClickTime < 1000L) return

                // The time is recorded before the dialog opens, so a quick second tap cannot open
                // a second dialog.
                negoFragment.lastClickTime = SystemClock.elapsedRealtime()

                val alertDialogBuilder =
                    MaterialAlertDialogBuilder(
                        negoFragment.requireContext())
                alertDialogBuilder.setTitle("Negocjacje")
                alertDialogBuilder.setMessage("Czy na pewno przesłać wszystkie negocjacje?")

                // OK passes control to FragmentDialogClickListener with selector 1 and the
                // fragment. "Anuluj" has no listener and only closes the dialog.
                alertDialogBuilder.setPositiveButton(
                    "OK",
                    FragmentDialogClickListener(1, negoFragment)
                )
                alertDialogBuilder.setNegativeButton("Anuluj", null)
                val dialog = alertDialogBuilder.create()
                // The window is null-checked, and bottom gravity places the dialog at the screen's
                // bottom edge.
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.show()
            }
            // For this selector, target must be the AlertDialog to close.
            2->{
                (target as AlertDialog).dismiss()
            }
            else->{
                val prodList: ProductListFragment = target as ProductListFragment

                        // Clearing the arguments drops whatever the fragment was opened with,
                        // before the search state is reset.
                        prodList.arguments = null

                        // Resets every part of the search: the flag, the text and focus, the
                        // results, paging back to page 0, the chips and the chip divider and
                        // button.
                        prodList.searchActive = false
                        prodList.searchBar.setText("")
                        prodList.searchBar.clearFocus()
                        prodList.searchedProducts.clear()
                        prodList.currentPage = 0
                        prodList.chipGroup.removeAllViews()
                        prodList.chipDivide.visibility = View.GONE
                        prodList.clearSearchedProductsButton.visibility = View.GONE
                        // Products are re-shown with the current filters, and then the query
                        // string is emptied.
                        prodList.showProducts(prodList.filterProducts())
                        prodList.searchQuery = ""

                        // Reloads by category and promotion type only when the recycler view
                        // exists and either no searched products remain or it has no adapter.
                        // categoryId and promotionType must be non-null then, because !! throws
                        // otherwise.
                        if (prodList.recyclerView != null && (prodList.searchedProducts.isEmpty() || prodList.recyclerView!!.adapter == null)){
                            prodList.loadProducts(prodList.categoryId!!, prodList.promotionType!!)

                        }
            }
        }
    }
}
