/*
 * Supplies the captured text, or an empty string when it is null.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

class NullableTextProvider(
    private val text: String?
) : () -> String {
    override fun invoke(): String = text ?: ""
}
