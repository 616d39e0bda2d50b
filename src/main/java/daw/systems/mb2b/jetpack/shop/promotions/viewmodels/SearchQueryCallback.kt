/*
 * Wraps a function so that invoking this object calls it.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

class SearchQueryCallback(
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onComplete()
    }
}
