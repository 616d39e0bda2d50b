package daw.systems.mb2b.View.ShopActivity

import android.view.View
import android.widget.TextView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.observeOnce

/**
 * Modes 0–2 each flip one filter flag and refilter. Any other mode resets all search state.
 */
class ProductsClickListener(private val fragment: ProductsMainScreenFragment, private val view: View, private val mode: Int)
    : View.OnClickListener {

    override fun onClick(clickedView: View?) {

        when(mode){

            0 -> {
                // The flag is flipped before applyFilters so filtering sees the new value.
                fragment.filterPromotions = fragment.filterPromotions.not()
                fragment.applyFilters(view, fragment.getChipsQuery())
            }

            1 -> {
                fragment.filterAvailableProducts = fragment.filterAvailableProducts.not()
                fragment.applyFilters(view, fragment.getChipsQuery())
            }

            2 -> {
                fragment.filterProducer = fragment.filterProducer.not()
                fragment.applyFilters(view, fragment.getChipsQuery())
            }

            else -> {
                fragment.h0(null)

                fragment.searchActive = false
                fragment.searchBar.setText("")
                fragment.searchBar.clearFocus()
                fragment.products.clear()
                fragment.selectedPosition = -1
                fragment.chipGroup.removeAllViews()
                fragment.chipDivide.visibility = View.GONE
                fragment.clearSearchedProductsButton.visibility = View.GONE
                // applyFilters runs while searchQuery still holds the old text. The query is
                // cleared only afterwards.
                fragment.applyFilters(view, fragment.getChipsQuery())
                fragment.searchQuery = ""

                // products was cleared above. If it is still empty, the first page (offset 0,
                // pageSize items) is loaded. Otherwise the adapter is created only when missing.
                if (fragment.products.isEmpty() && fragment.recyclerView != null) {

                    fragment.getViewModel().loadDistinctProducts(fragment.pageSize, 0).observeOnce(fragment.viewLifecycleOwner, ProductsFragmentObserver(fragment, 4))
                }else {

                    if(fragment.recyclerView != null && fragment.recyclerView?.adapter == null)
                        fragment.setupRecyclerView()
                }
                val displayedHints =
                view.findViewById<TextView>(R.id.products_main_screen_displayed_hints_number_text_view)
                displayedHints.visibility = View.GONE
            }
        }
    }
}
