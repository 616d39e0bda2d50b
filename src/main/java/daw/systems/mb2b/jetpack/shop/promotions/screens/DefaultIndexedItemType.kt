package daw.systems.mb2b.jetpack.shop.promotions.screens

/**
 * Throws NullPointerException for every index; nothing is ever returned.
 */
internal class DefaultIndexedItemType : (Int) -> Any? {
    // Not meant to be called; fails like an unset key lookup.
    override fun invoke(p1: Int): Any? = throw NullPointerException()
}
