/*
 * Casts its argument to Throwable and logs the message with tag mb2b:. Any other argument type
 * makes the cast throw.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import android.util.Log

class ScannedProductsBindErrorHandler : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?{
        val e = p1 as Throwable
        Log.e("mb2b:", "CartAdapter#onBindViewHolder: " + e.message.toString())
        return Unit
    }
}
