/*
 * Parses the edited quantity field after each change. Empty or null text counts as 0, and one
 * leading zero is stripped before toInt, so "05" gives 5, "007" gives 7 and "0" stays 0.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.text.Editable
import android.text.TextWatcher

class ScannedProductsBindTextWatcher : TextWatcher{

    override fun afterTextChanged(s: Editable?) {
        // A leading zero is dropped before parsing
        val quantity = if (s != null && s.toString().isNotEmpty()){
            var strippedZero = if (s.length > 1 && s[0] == '0'){
                s.toString().subSequence(1 , s.length).toString()
            }else s

            // Text with non-digits, or outside Int range, makes toInt throw NumberFormatException.
            strippedZero.toString().toInt()
        } else 0

        if (quantity < 1){
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
