/*
 * Supplies the fixed Polish prompt asking whether to remove all products from the cart.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

private object CartInfoLambda2 : () -> String {
    override fun invoke(): String = "Czy na pewno chcesz usunąć wszystkie produkty z koszyka?"
}
