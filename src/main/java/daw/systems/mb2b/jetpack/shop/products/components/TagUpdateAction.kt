/*
 * Applies an edit to one tag, then rebuilds the query from the tags plus the last word of the old
 * query.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow

private class TagUpdateAction(
    private val items: MutableStateFlow<SnapshotStateList<String>>,
    private val query: MutableState<String>,
    private val onQueryChange: (String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(index: Int, newText: String) {
        // Text containing a space is ignored entirely, so one tag never splits into several.
        if (!newText.contains(" ")) {
            // Blank text deletes the tag instead of storing an empty one.
            if (newText.isBlank()) {
                items.value.removeAt(index)
            } else {
                items.value[index] = newText
            }
            query.value = "${items.value.joinToString(" ")} ${query.value.substringAfterLast(" ", query.value)}"
            onQueryChange(query.value)
        }
    }
}
