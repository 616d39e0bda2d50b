/*
 * Adapts a Kotlin (Throwable) -> Unit function into an RxJava error Consumer; both state branches
 * invoke it the same way.
 */
package daw.systems.mb2b.View.LoginActivity

import io.reactivex.functions.Consumer

class Function1Consumer(private val state : Int, private val function: Function1<Throwable, Unit>) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        when(state) {
            0 -> { function.invoke(it)
            }
            else -> {
                function.invoke(it)
            }
        }
    }
}
