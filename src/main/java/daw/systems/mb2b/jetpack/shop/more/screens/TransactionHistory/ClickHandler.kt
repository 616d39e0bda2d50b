/*
 * Wraps a click callback in a class so instances can be remembered.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

class ClickHandler(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
