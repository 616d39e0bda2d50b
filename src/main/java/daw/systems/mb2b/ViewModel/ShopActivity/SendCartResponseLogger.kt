/*
 * Logs at debug level that the cart was sent, for any response, without checking the status code.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import android.util.Log

import retrofit2.Response

internal object SendCartResponseLogger : (Response<*>) -> Unit {
    override fun invoke(argument: Response<*>) {
        Log.d("mb2b:", "Wysłano koszyk na serwer.")
    }
}
