/*
 * Wraps one Kotlin function so RxJava can use it as either a Consumer or a Function. The kind
 * number is stored, but every branch in both methods calls the same delegate, so kind never
 * changes the result.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class Function1Adapter(
    private val kind: Int,
    private val delegate: (Any) -> Any?
) : Consumer<Any>, Function<Any, Any?> {

    /**
     * Calls the delegate only for its side effects and drops its return value, which suits
     * delegates that return Unit or null.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> delegate(t)
            1 -> delegate(t)
            2 -> delegate(t)
            3 -> delegate(t)
            4 -> delegate(t)
            19 -> delegate(t)
            else -> delegate(t)
        }
    }

    /**
     * Casts the delegate's result to SingleSource, as a flatMap-style operator needs. A result
     * that is not a SingleSource makes the cast throw.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            5 -> return delegate(t) as SingleSource<*>
            6 -> return delegate(t) as SingleSource<*>
            7 -> return delegate(t) as SingleSource<*>
            8 -> return delegate(t) as SingleSource<*>
            9 -> return delegate(t) as SingleSource<*>
            10 -> return delegate(t) as SingleSource<*>
            11 -> return delegate(t) as SingleSource<*>
            12 -> return delegate(t) as SingleSource<*>
            13 -> return delegate(t) as SingleSource<*>
            14 -> return delegate(t) as SingleSource<*>
            15 -> return delegate(t) as SingleSource<*>
            16 -> return delegate(t) as SingleSource<*>
            17 -> return delegate(t) as SingleSource<*>
            18 -> return delegate(t) as SingleSource<*>
            21 -> return delegate(t) as SingleSource<*>
            22 -> return delegate(t) as SingleSource<*>
            23 -> return delegate(t) as SingleSource<*>
            else -> return delegate(t) as SingleSource<*>
        }
    }
}
