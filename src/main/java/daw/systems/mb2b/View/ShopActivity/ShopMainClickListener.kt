/*
 * One click listener type shared by several main screen controls, with kind choosing the action.
 * Kinds 0 to 2 flip a fragment flag, 3 toggles the filters panel, 4 clears the product search, and
 * any other kind opens the scanner.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import daw.systems.mb2b.R

class ShopMainClickListener(private val fragment : ShopMainScreenFragment, private val kind : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.canLoadPromotions = !(fragment.canLoadPromotions)
            }
            1 -> {
                fragment.canLoadMessages = !(fragment.canLoadMessages)
            }
            2 -> {
                fragment.upperAnimLock = !(fragment.upperAnimLock)
            }
            3 -> {
                // Only GONE counts as closed, so an INVISIBLE panel is treated as open and is
                // hidden on click.
                if (fragment.filters.visibility == View.GONE) {
                    fragment.filters.visibility = View.VISIBLE
                    fragment.openFiltersButton.setImageResource(R.drawable.ic_close)
                } else {
                    fragment.filters.visibility = View.GONE
                    fragment.openFiltersButton.setImageResource(R.drawable.ic_baseline_filter_list_24)
                }
            }
            4 -> {
                fragment.searchBar.setText("")
                fragment.searchBar.clearFocus()

                // Clearing the search also removes every chip and hides the divider and the clear
                // button, so no leftover search UI remains.
                fragment.chipGroup.removeAllViews()

                fragment.chipDivide.visibility = View.GONE
                fragment.clearSearchedProductsButton.visibility = View.GONE

                fragment.productGroupsSearchInput = ""
            }
            else -> {
                (fragment.activity as ShopActivity).showScannerScreen()
            }
        }
    }
}
