/*
 * For any editor action in the search bar, this passes the current text to onSearchTextChanged,
 * submits the search with the chip query, then clears focus and hides the keyboard.
 */
package daw.systems.mb2b.View.ShopActivity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import daw.systems.mb2b.Utilities.hideKeyboard

class ProductsEditorActionListener(private val fragment: ProductsMainScreenFragment, private val view: View)
    : TextView.OnEditorActionListener{

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        val searchBar = fragment.searchBar

        fragment.onSearchTextChanged(searchBar.text.toString(), true)

        fragment.searchQuerySubmit(view, fragment.chipsQuery)

        searchBar.clearFocus()
        searchBar.hideKeyboard()

        // Returning false reports the action as not consumed, so the TextView can still apply its
        // default handling.
        return false
    }
}
