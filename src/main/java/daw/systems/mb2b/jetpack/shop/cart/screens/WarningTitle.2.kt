package daw.systems.mb2b.jetpack.shop.cart.screens

/**
 * Fixed dialog title; reads no state.
 */
object WarningTitle : () -> String {
    override fun invoke(): String = "Uwaga"
}
