/*
 * Wraps a Kotlin function as an androidx Observer. Equality and hash code follow the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ProductListObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && (function == other.functionDelegate)

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
