/*
 * Supplier that returns the flow's current list at the moment of each call, so it reflects the
 * latest emitted value.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import kotlinx.coroutines.flow.MutableStateFlow

private class ItemsProvider(
    private val items: MutableStateFlow<List<String>>
) : () -> List<String> {
    override fun invoke(): List<String> {
        return items.value
    }
}
