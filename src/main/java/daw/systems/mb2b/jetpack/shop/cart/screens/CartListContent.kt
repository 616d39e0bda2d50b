/*
 * Builds the cart's lazy list body as three consecutive sections: first the first list's items,
 * then a header and items for the second list, then a header and items for the third. Each
 * invocation reads all three providers once, so each section's item count, keys, content types and
 * item content work from the same snapshot of its list. Only the first section receives the
 * enabled, selectable and selected-state values. The second and third sections share the onSelect
 * callback, and all three sections scroll through the one LazyListState.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Funkcja lambda reprezentująca zawartość LazyColumn.
 */
internal class CartListContent(
    private val itemsProvider: () -> List<CartItem>,
    private val enabled: Boolean,
    private val selectable: Boolean,
    private val expandedState: MutableState<SectionItem?>,
    private val selectedState: MutableState<SectionItem?>,
    private val onItemChange: SectionOnChange,
    private val listState: LazyListState,
    private val secondItemsProvider: () -> List<CartItem>,
    private val secondExpandedState: MutableState<SectionItem?>,
    private val onSelect: (Int) -> Unit,
    private val thirdItemsProvider: () -> List<CartItem>,
    private val thirdExpandedState: MutableState<SectionItem?>
) : (LazyListScope) -> Unit {

    /**
     * LazyColumn calls this when it builds its content, and the providers are read here on each
     * call, so a rebuild picks up the current lists.
     */
    override fun invoke(scope: LazyListScope) {
        val firstItems = itemsProvider.invoke()
        val secondItems = secondItemsProvider.invoke()
        val thirdItems = thirdItemsProvider.invoke()

        with(scope) {
            // The count and the key, content-type and content helpers all receive the same
            // firstItems list, so index i refers to the same element in each of them.
            items(
                count = firstItems.size,
                key = CartItemsIndexed1(firstItems),
                contentType = CartItemsIndexed2(firstItems),
                itemContent = CartItemsIndexed3(
                    items = firstItems,
                    enabled = enabled,
                    selectable = selectable,
                    expandedState = expandedState,
                    selectedState = selectedState,
                    onItemChange = onItemChange,
                    listState = listState
                )
            )
            // The header gets the provider rather than the snapshot, plus the expanded state it
            // shares with the second section's items.
            item {
                SecondSectionHeader(
                    expandedState = secondExpandedState,
                    itemsProvider = secondItemsProvider
                )
            }
            // The second section's items get both the snapshot that matches count and the
            // provider, plus onSelect for reporting a chosen index.
            items(
                count = secondItems.size,
                key = CartItemsIndexed4(secondItems),
                contentType = CartItemsIndexed5(secondItems),
                itemContent = CartItemsIndexed6(
                    items = secondItems,
                    itemsProvider = secondItemsProvider,
                    expandedState = secondExpandedState,
                    listState = listState,
                    onSelect = onSelect
                )
            )
            // Mirrors the second header, using the third list's own expanded state.
            item {
                ThirdSectionHeader(
                    expandedState = thirdExpandedState,
                    itemsProvider = thirdItemsProvider
                )
            }
            // Has the same shape as the second section. If the third list is empty, count is 0 and
            // only its header is emitted, and the same holds for the second section.
            items(
                count = thirdItems.size,
                key = CartItemsIndexed7(thirdItems),
                contentType = CartItemsIndexed8(thirdItems),
                itemContent = CartItemsIndexed9(
                    items = thirdItems,
                    itemsProvider = thirdItemsProvider,
                    expandedState = thirdExpandedState,
                    listState = listState,
                    onSelect = onSelect
                )
            )
        }
    }
}
