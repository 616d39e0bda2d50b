/*
 * Binds a fixed tag index to onTagSelected, so a text callback also reports which tag was edited.
 */
package daw.systems.mb2b.jetpack.shop.products.components

private class TagSelectAction(
    private val onTagSelected: (Int, String) -> Unit,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        onTagSelected(index, text)
    }
}
