/*
 * Reads the list at the given index, throwing when it is out of range, then discards that value
 * and returns null.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

internal class IndexedItemLookup(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
