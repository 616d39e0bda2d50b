/*
 * Mode 0 switches the filter panel between GONE and VISIBLE and sets the button icon to match. Any
 * other mode casts the hosting activity to ShopActivity and opens its scanner screen, which throws
 * if the fragment has no activity or a different host.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import daw.systems.mb2b.R

class ProductsFilterClickListener(private val fragment: ProductsMainScreenFragment, private val mode: Int) : View.OnClickListener{

    override fun onClick(clickedView: View?) {

        when(mode) {

            0 -> {

                // id is a val because each branch of the if below assigns it exactly once before
                // it is used.
                val id: Int
                fragment.filters.apply {
                    // Only GONE counts as hidden, so a tap on an INVISIBLE panel sets it to GONE.
                    visibility = if (visibility == View.GONE) {
                        id = R.drawable.ic_advanced_search_24
                        View.VISIBLE
                    } else {
                        id = R.drawable.ic_advanced_search_alt2_24
                        View.GONE
                    }
                }

                fragment.openFiltersButton.setImageResource(id)
            }

            else -> {

                (fragment.activity as ShopActivity).showScannerScreen()
            }
        }
    }
}
