/*
 * Key selector that maps any item, null included, to a null key.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
