/*
 * Wraps a click callback as a function object and forwards each call to it.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

internal class TransactionHistoryScreenKtMyOutlinedButton11(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
