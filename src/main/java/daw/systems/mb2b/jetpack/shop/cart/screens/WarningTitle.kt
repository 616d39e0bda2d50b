package daw.systems.mb2b.jetpack.shop.cart.screens

object WarningTitle : () -> String {
    /**
     * Returns the same fixed title on every call.
     */
    override fun invoke() = "Uwaga"
}
