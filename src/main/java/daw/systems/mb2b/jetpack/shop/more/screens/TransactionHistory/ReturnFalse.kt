package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

// Lambda that always returns false.
object ReturnFalse : () -> Boolean {
    /**
     * Passed as the first argument of AddToCartButton by AddToCartButtonContent.
     */
    override fun invoke(): Boolean {
        return false
    }
}
