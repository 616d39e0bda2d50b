/*
 * Logs a failed product image request's message at error level under the mb2b: tag.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.util.Log

object ProductImageErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val TAG = "mb2b:"
        Log.e(TAG, "MultipleProductsEANAdapter#onBindViewHolder: ${error.message}")
    }
}
