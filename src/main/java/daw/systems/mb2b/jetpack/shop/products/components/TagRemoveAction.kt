/*
 * Removes the tag at index and rebuilds the query from the remaining tags plus the word still
 * being typed.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow

private class TagRemoveAction(
    private val items: MutableStateFlow<SnapshotStateList<String>>,
    private val query: MutableState<String>,
    private val onQueryChange: (String) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        items.value.removeAt(index)
        // Example: with tags [a, b] and query "a b c", index 0 turns the query into "b c".
        query.value = "${items.value.joinToString(" ")} ${query.value.substringAfterLast(" ", query.value)}"
        onQueryChange(query.value)
    }
}
