/*
 * Binds a fixed index to onSelect, producing a no-argument click callback for that position.
 */
package daw.systems.mb2b.jetpack.shop.products.components

private class SelectIndexAction(
    private val onSelect: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
