/*
 * Holds a nullable text and returns it unchanged on every call.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

class TextProvider(private val text: String?) : () -> String? {
    override fun invoke(): String? {
        return text
    }
}
