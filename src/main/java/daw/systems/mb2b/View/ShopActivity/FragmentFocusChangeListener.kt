/*
 * Reacts to focus changes of the search field on two product screens. Mode 0 expects
 * ProductsMainScreenFragment and every other mode expects ShopMainScreenFragment. When the field
 * loses focus, both collapse the filter panel and reset the filter button icon, and the shop
 * screen also hides the keyboard. When the field gains focus, the shop screen shows its chip group
 * again if the group has any chips.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.View
import androidx.fragment.app.Fragment
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.hideKeyboard

class FragmentFocusChangeListener(private val mode: Int, private val fragment: Fragment)
    : View.OnFocusChangeListener{

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        when (mode){

            0 -> {
                fragment as ProductsMainScreenFragment

                if(!hasFocus){

                    fragment.openFiltersButton.setImageResource(R.drawable.ic_advanced_search_alt2_24)
                    fragment.filters.visibility = View.GONE
                }
            }

            else -> {
                fragment as ShopMainScreenFragment
                if (!hasFocus) {
                    fragment.openFiltersButton.setImageResource(R.drawable.ic_advanced_search_alt2_24)
                    fragment.filters.visibility = View.GONE
                    hideKeyboard(fragment.searchBar)
                } else {
                    // The chip group is shown only when it holds chips and is GONE; an INVISIBLE
                    // group stays as it is.
                    if (fragment.chipGroup.childCount > 0) {
                        if(fragment.chipGroup.visibility == View.GONE)
                            fragment.chipGroup.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
