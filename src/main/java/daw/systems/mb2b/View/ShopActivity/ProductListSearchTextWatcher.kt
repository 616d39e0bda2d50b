/*
 * Filters the fragment's products with the whole current text after every edit; the before and
 * during hooks do nothing. A null Editable becomes the string "null".
 */
package daw.systems.mb2b.View.ShopActivity

import android.text.Editable
import android.text.TextWatcher

class ProductListSearchTextWatcher(private val fragment: ProductListFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.filterProducts(editable.toString(), false)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
