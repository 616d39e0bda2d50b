package daw.systems.mb2b.jetpack.shop.promotions.screens

/**
 * Throws NullPointerException for every index, valid or not; nothing is ever returned.
 */
internal class DefaultItemType : (Int) -> Any? {
    // Not meant to be called; fails like an unset key lookup.
    override fun invoke(p1: Int): Any? = throw NullPointerException()
}
