/*
 * Wraps a Kotlin function as an RxJava Consumer. Every mode value, listed or not, ends in the same
 * call with the emitted item.
 */
package daw.systems.mb2b.View.ShopActivity

import io.reactivex.functions.Consumer

class Function1Consumer(private val mode: Int, private val function: Function1<Any?, Unit>) : Consumer<Any?> {

    override fun accept(t: Any?) {

        when(mode){

            0, 1 -> {
                function.invoke(t)
            }

            2, 3 -> {

                function.invoke(t)
            }

            else -> {
                function.invoke(t)
            }
        }
    }
}
