/*
 * A singleton supplier that returns the same constant title string on every call.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

object WarningTitle : () -> String {
    override fun invoke(): String = "Uwaga"
}
