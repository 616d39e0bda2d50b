/*
 * Page count that returns 999 when the list holds two or more entries, and 1 otherwise, even when
 * it is empty.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens


internal class PagerPageCount(
    private val products: List<*>
) : () -> Int {
    override fun invoke(): Int {
        return if (products.size > 1) 999 else 1
    }
}
