/*
 * Adapts a Kotlin function to an RxJava error Consumer; every mode value invokes the same function
 * with the throwable.
 */
package daw.systems.mb2b.View.LoggedInActivity

import io.reactivex.functions.Consumer

class Function1Consumer(private val mode: Int,
                        private val function: Function1<Throwable?,Unit>) : Consumer<Throwable> {
    override fun accept(t: Throwable?) = when (mode) {
        0 -> {
            function.invoke(t)
        }
        1 -> {
            function.invoke(t)
        }
        else -> {
            function.invoke(t)
        }
    }
}
