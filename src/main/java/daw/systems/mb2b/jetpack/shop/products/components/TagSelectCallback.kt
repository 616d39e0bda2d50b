/*
 * Text-change handler bound to one position that passes that index and the new text to the wrapped
 * callback.
 */
package daw.systems.mb2b.jetpack.shop.products.components

internal class TagSelectCallback(
    private val index: Int,
    private val onTagSelected: (Int, String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(param1: String) {
        onTagSelected(index, param1)
    }
}
