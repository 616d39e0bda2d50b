/*
 * Casts its argument to a Retrofit Response and reads the whole body through bytes(), which
 * consumes it.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import okhttp3.ResponseBody
import retrofit2.Response

class ScannedProductsBindResponseHandler :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?{
        val response = p1 as Response<*>

        val b = response.body() as ResponseBody?
        if (b?.bytes() != null){
            throw NullPointerException()
        }

        return Unit
    }
}
