/*
 * Wraps a Kotlin function as a LiveData Observer that passes each emitted value to it. Equality
 * and hash come from the wrapped function, so two wrappers of the same function compare equal.
 */
package daw.systems.mb2b.View.ShopActivity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * This matches any Observer that is also a FunctionAdapter with an equal delegate, which is
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
