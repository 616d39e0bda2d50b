/*
 * Returns the string fixed at construction, or an empty string when it is null.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

class TextOrEmpty(
    private val text: String?
) : () -> String {
    override fun invoke(): String {
        return text ?: ""
    }
}
