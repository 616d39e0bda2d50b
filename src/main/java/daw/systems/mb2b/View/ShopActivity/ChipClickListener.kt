/*
 * Handles taps on the product list's chips in three modes chosen by selector. Mode 0 removes a
 * search chip, re-shows the filtered products and rebuilds searchQuery from the chips that remain.
 * Mode 1 and any other value store the promotion or availability flag from the chip's checked
 * state in DataHolder and reapply the filters.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import com.google.android.material.chip.Chip
import daw.systems.mb2b.Utilities.DataHolder

class ChipClickListener(val chip: Chip, val fragment: ProductListFragment, val selector: Int): View.OnClickListener{

    /**
     * Builds the chip-removal listener with selector 0.
     */
    constructor(fragment: ProductListFragment, chip: Chip) : this(chip, fragment, 0)

    override fun onClick(view: View?) {
                when (selector) {
                    0 -> {
                        fragment.chipGroup.removeView(chip)
                        // When the last chip goes, the divider and the clear-search button are
                        // hidden as well.
                        if (fragment.chipGroup.childCount == 0) {
                            fragment.chipDivide.visibility = View.GONE
                            fragment.clearSearchedProductsButton.visibility = View.GONE
                        }
                        fragment.showProducts(fragment.filterProducts())
                        fragment.searchQuery = ""
                        // The query becomes each remaining chip's text followed by a space, so
                        // chips "mleko" and "ser" give "mleko ser ".
                        for (i in 0 until fragment.chipGroup.childCount) {
                            val v: View = fragment.chipGroup.getChildAt(i)
                            fragment.searchQuery += (v as Chip).text.toString() + " "
                        }
                    }
                    1 -> {
                        DataHolder.listFilterPromotion = chip.isChecked

                        fragment.applyFilters()
                    }
                    else -> {
                        DataHolder.listFilterAvailable = chip.isChecked

                        fragment.applyFilters()
                    }
                }
            }
}
