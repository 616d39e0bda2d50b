/*
 * Supplies the fixed confirmation question asked before copying an order's products into the cart.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

// Dialog message lambda.
object AddToCartMessage : () -> String {
    override fun invoke(): String {
        return "Czy jesteś pewien, że chcesz dodać produkty z wybranego zamówienia do koszyka?"
    }
}
