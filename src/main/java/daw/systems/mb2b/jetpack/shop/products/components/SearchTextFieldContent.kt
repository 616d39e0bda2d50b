/*
 * Editable chip label: a single-line field showing one search term, whose edits are reported with
 * the chip's index. The field's own text is drawn transparent, and PlaceholderContent draws the
 * term on top.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.utilities.nestedScrollConnection

@Composable
internal fun SearchTextFieldContent(
    text: String,
    onItemChange: (Int, String) -> Unit,
    index: Int,
    focusManager: FocusManager,
) {
    // IntrinsicSize.Min sizes the field to its content's minimum intrinsic width, so the chip
    // grows with its label.
    val modifier = Modifier.nestedScroll(
        nestedScrollConnection
    ).padding(horizontal = 2.dp).width(IntrinsicSize.Min)
    val textFieldText = text
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
    // Done only clears focus through the shared focus manager; it does not move focus to another
    // field.
    val keyboardActions = KeyboardActions(onDone = KeyboardNextCallback(focusManager))
    // The visible label is always the text argument, so an edit appears only after the caller
    // recomposes with the updated term.
    BasicTextField(
        value = textFieldText,
        onValueChange = remember(onItemChange, index) {
            // Remembered per index and callback; typing "ab" into the chip at index 2 calls
            // onItemChange(2, "ab").
            TagSelectCallback(index, onItemChange)
        },
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = Color.Transparent),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { innerTextField -> PlaceholderContent(innerTextField, text) }
    )
}
