/*
 * Wraps a Kotlin function as an RxJava Consumer: accept forwards each value to handler, whatever
 * mode holds.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

import io.reactivex.functions.Consumer

class Function1Consumer(

    val mode: Int,
    val handler: (nvm: Any?) -> Unit

) : Consumer<Any> {

    override fun accept(new: Any?) {

        when (mode) {

            0 -> {
                handler(new)
            }

            else -> {
                handler(new)
            }
        }
    }
}
