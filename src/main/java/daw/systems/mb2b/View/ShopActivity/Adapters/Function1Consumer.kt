/*
 * Adapts one Kotlin callback to both RxJava's Consumer and Play services' OnSuccessListener, so
 * the same lambda can serve either API. Both accept and onSuccess pass the received value to the
 * callback unchanged.
 */
package daw.systems.mb2b.View.ShopActivity.Adapters

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

class Function1Consumer(
    private val whoAreU: Int,
    private val callback: (Any?) -> Any?
) : Consumer<Any?>, OnSuccessListener<Any?> {

    override fun accept(t: Any?) {
        // Every branch, else included, ends in callback(t), so the tag never changes the result;
        // ProductObserver passes 2 for responses and 3 for errors.
        when(whoAreU){
            2, 3 -> {
                MultipleProductsEANAdapter.ViewHolder.VIEW_TYPE_DEFAULT
                callback(t)
            }
            8, 9 -> {
                OrderReAddAdapter.ViewHolder.VIEW_TYPE
                callback(t)
            }
            14, 15 -> {
                ScannedProductsAdapter.ViewHolder.sentinelId
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }

    /**
     * The success path ignores whoAreU entirely.
     */
    override fun onSuccess(p0: Any?) {
        callback(p0)
    }
}
