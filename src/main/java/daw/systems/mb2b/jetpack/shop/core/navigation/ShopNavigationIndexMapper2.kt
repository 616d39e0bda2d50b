/*
 * Returns every index exactly as given, so it acts as an identity mapping.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

internal object IndexMapper2 : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
