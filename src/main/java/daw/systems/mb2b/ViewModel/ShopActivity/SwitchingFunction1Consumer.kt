/*
 * Wraps a function as an RxJava Consumer that forwards each value to handler.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import io.reactivex.functions.Consumer

class SwitchingFunction1Consumer(

    val mode: Int,
    val handler: (nvm: Any?) -> Unit

) : Consumer<Any> {

    override fun accept(new: Any?) {

        when (mode) {

            // The listed modes and else both call handler the same way.
            0, 1, 2, 3, 6, 7,
            12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                handler(new)
            }

            else -> {
                handler(new)
            }
        }
    }
}
