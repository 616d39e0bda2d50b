/*
 * Supplies the fixed title for the add-to-cart confirmation dialog.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

// Dialog title lambda.
object AddToCartTitle : () -> String {
    override fun invoke(): String {
        return "Dodaj do koszyka"
    }
}
