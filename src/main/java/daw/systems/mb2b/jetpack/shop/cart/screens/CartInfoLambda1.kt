/*
 * Supplies the fixed Polish heading "Uwaga" ("Attention") as a no-argument function.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

private object CartInfoLambda1 : () -> String {
    override fun invoke(): String = "Uwaga"
}
