/*
 * Reports a failed balance request by showing a long toast in the fragment's context and logging
 * the error message, or an empty string when there is none.
 */
package daw.systems.mb2b.View.ShopActivity

import android.util.Log
import android.widget.Toast

internal class BalanceErrorHandler(private val fragment: MyShopFragment) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        Toast.makeText(
            fragment.requireContext(),
            "Błąd pobierania stanu konta.",
            Toast.LENGTH_LONG
        ).show()
        Log.e("mb2b:", it?.message ?: "")
    }
}
