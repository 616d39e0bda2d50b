/*
 * Handles the search field's editor action for one of two fragments, chosen by kind, and ignores
 * actionId and event. Kind 0 searches a ProductListFragment and re-applies its selected category.
 * Any other kind searches a ShopMainScreenFragment and posts the chip texts to the view model as
 * the external search-bar state.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import daw.systems.mb2b.Utilities.hideKeyboard
import daw.systems.mb2b.ViewModel.ShopActivity.ShopActivityViewModel

class SearchActionListener(val kind: Int, val fragment: Fragment): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(kind) {
            0 -> {
                fragment as ProductListFragment
                fragment.search(fragment.searchBar.text.toString(), true)
                fragment.updateCategory(fragment.selectedCategory())
                fragment.searchBar.clearFocus()
                fragment.searchBar.hideKeyboard()
            }
            else -> {
                fragment as ShopMainScreenFragment
                fragment.search(fragment.searchBar.text.toString(), true)
                fragment.searchBar.clearFocus()
                val chipGroup = fragment.chipGroup
                var manufacturers = ""
                // Every child must be a Chip. Chips "A" and "B" give "A B " and then "A B"; with
                // no chips the string stays empty, and the guard below relies on that to avoid
                // substring(0, -1).
                for(chipIndex in 0 until chipGroup.childCount) {
                    manufacturers += (chipGroup.getChildAt(chipIndex) as Chip).text.toString() + " "
                }
                if(manufacturers.isNotEmpty()) {
                    manufacturers = manufacturers.substring(0, manufacturers.length - 1)
                }
                fragment.viewModel.stockSyncResult.postValue(ShopActivityViewModel.ExternalSearchBarValues(
                    query = manufacturers,
                    isFocused = fragment.searchActive,
                    isExpanded = fragment.searchExpanded,
                    isVisible = fragment.searchVisible))
            }
        }
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        return false
    }
}
