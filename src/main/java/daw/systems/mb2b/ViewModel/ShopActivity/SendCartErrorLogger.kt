/*
 * Logs at error level that sending the cart to the server failed, including the error's message;
 * it does nothing else.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

internal object SendCartErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("mb2b:", "Nie udalo sie wyslac koszyka na serwer: ${error.message}.")
    }
}
