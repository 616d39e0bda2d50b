/*
 * Handles taps on the product search screen's filter toggles and its clear-search button. Modes
 * 0–2 each flip one of three boolean filters on the fragment and run the search again with the
 * current chip query. Any other mode resets the search state, submits the search, empties the
 * query and then either loads products from the database or sets up the existing list.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import android.widget.TextView
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.observeOnce

class ProductsClickListener(private val fragment: ProductsMainScreenFragment, private val view: View, private val mode: Int)
    : View.OnClickListener {

    override fun onClick(clickedView: View?) {

        when(mode){

            0 -> {
                // Each tap inverts the flag, so two taps restore the previous filter state.
                fragment.filterPromotions = fragment.filterPromotions.not()
                fragment.searchQuerySubmit(view, fragment.chipsQuery)
            }

            1 -> {
                fragment.filterAvailableProducts = fragment.filterAvailableProducts.not()
                fragment.searchQuerySubmit(view, fragment.chipsQuery)
            }

            2 -> {
                fragment.filterProducer = fragment.filterProducer.not()
                fragment.searchQuerySubmit(view, fragment.chipsQuery)
            }

            else -> {
                // Later reads of arguments will find none.
                fragment.arguments = null

                fragment.searchActive = false
                fragment.searchBar.setText("")
                fragment.searchBar.clearFocus()
                fragment.products.clear()
                fragment.selectedPosition = -1
                fragment.chipGroup.removeAllViews()
                fragment.chipDivide.visibility = View.GONE
                fragment.clearSearchedProductsButton.visibility = View.GONE
                // searchQuerySubmit runs while searchQuery still holds the old text. The query is
                // cleared only afterwards.
                fragment.searchQuerySubmit(view, fragment.chipsQuery)
                fragment.searchQuery = ""

                // products was cleared above, so whether it is still empty here depends on what
                // searchQuerySubmit added. If it is empty and the recommended list view exists,
                // the view model is queried with 0 and pageSize and ProductsFragmentObserver in
                // mode 4 handles the result. Otherwise the list is set up only if the view exists
                // and has no adapter yet.
                if (fragment.products.isEmpty() && fragment.recommendedProductsRecyclerView != null) {

                    fragment.viewModel.queryDbLoadDistinctProducts(0, fragment.pageSize).observeOnce(fragment.viewLifecycleOwner, ProductsFragmentObserver(fragment, 4))
                }else {

                    if(fragment.recommendedProductsRecyclerView != null && fragment.recommendedProductsRecyclerView.adapter == null)
                        fragment.setupProducts()
                }
                // Hides the count of displayed hints.
                val displayedHints =
                view.findViewById<TextView>(R.id.products_main_screen_displayed_hints_number_text_view)
                displayedHints.visibility = View.GONE
            }
        }
    }
}
