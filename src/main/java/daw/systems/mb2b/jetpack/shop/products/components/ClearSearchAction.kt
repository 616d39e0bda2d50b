/*
 * Resets the tag search to empty: the field keeps only its leading "?" marker, the typed query and
 * the tag list are cleared, and the caller is notified.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableStateFlow

private class ClearSearchAction(
    private val fieldValue: MutableState<TextFieldValue>,
    private val text: MutableState<String>,
    private val tags: MutableStateFlow<SnapshotStateList<String>>,
    private val onClear: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        fieldValue.value = TextFieldValue(
            text = "?",
            selection = TextRange(0 + 1)
        )
        text.value = ""
        tags.value.clear()
        // This runs after text is reset, so onClear always receives an empty string.
        onClear(text.value)
    }
}
