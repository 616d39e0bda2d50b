/*
 * Supplies a fixed Polish error label through a no-argument function object.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

private object ErrorLabel : () -> String {
    override fun invoke(): String {
        return "Błąd"
    }
}
