/*
 * Removes a search chip from the products screen and hides the divider and clear button once no
 * chips remain. It then reruns the search with chipsQuery, using the view captured at
 * construction. Only after that submit does it rebuild searchQuery from the remaining chips'
 * texts, each followed by a space.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import com.google.android.material.chip.Chip

class ChipRemoveClickListener(
    private val fragment: ProductsMainScreenFragment,
    private val chip: Chip,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            chipGroup.removeView(chip)
            if (chipGroup.childCount == 0) {
                chipDivide.visibility = View.GONE
                clearSearchedProductsButton.visibility = View.GONE
            }
            searchQuerySubmit(this@ChipRemoveClickListener.view, chipsQuery)
            searchQuery = ""
            var i = 0
            while (i < chipGroup.childCount) {
                searchQuery += (chipGroup.getChildAt(i) as Chip).text.toString() + " "
                i++
            }
        }
    }
}
