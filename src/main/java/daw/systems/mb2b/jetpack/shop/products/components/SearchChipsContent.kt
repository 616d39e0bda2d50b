/*
 * Fills a flow row with one input chip per search term, followed by a free-text field for entering
 * the next term. Each chip's label is itself an editable field whose edits report the chip's index
 * and new text through onChipRemove, while each chip's click handler is built from its index and
 * onChipClick. The trailing field reads its value lazily through getValue, sends edits to
 * onValueChange, and reports gaining focus through onFocus. Pressing Done in that field clears
 * focus through the shared focus manager.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.utilities.SearchBarVisualTransformation

/**
 * Chips are identified only by list position, so removing an earlier chip shifts the indices that
 * later chips report.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.SearchChipsContent(
    getChips: () -> List<String>,
    focusRequester: FocusRequester,
    onFocus: () -> Unit,
    getValue: () -> TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onChipClick: (Int) -> Unit,
    onChipRemove: (Int, String) -> Unit,
    focusManager: FocusManager,
    hasText: Boolean,
    placeholder: String,
) {
    // getChips runs during composition, so the list is read fresh on each recomposition; an empty
    // list leaves only the text field. Each click handler is remembered per callback and index.
    getChips.invoke().forEachIndexed { i2, chip ->
        //PrimaryContainer
        InputChip(
            selected = false,
            onClick = remember(onChipClick, i2) { ChipSelectCallback(i2, onChipClick) },
            modifier = Modifier
                .padding(2.dp)
                .defaultMinSize(minWidth = 64.dp)
                .height(36.dp),
            border = InputChipDefaults.inputChipBorder(
                enabled = true,
                selected = false,
                borderColor = MaterialTheme.colorScheme.outline
            ),
            colors = InputChipDefaults.inputChipColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                trailingIconColor = MaterialTheme.colorScheme.onPrimaryContainer
            ),
            elevation = InputChipDefaults.inputChipElevation(2.dp),
            label = {
                SearchTextFieldContent(chip, onChipRemove, i2, focusManager)
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        )
    }
    // weight(1f, fill = true) gives the field the leftover width of its row, and the 40dp minimum
    // keeps it that tall even when empty; the requester lets callers move focus here.
    val textFieldModifier = Modifier
        .padding(horizontal = 8.dp)
        .defaultMinSize(minHeight = 40.dp)
        .weight(1f, true)
        .focusRequester(focusRequester)
        .onFocusChanged(remember(onFocus) { FocusChangedCallback(onFocus) })
    // hasText comes from the caller rather than from getValue, so the placeholder follows that
    // flag. The Done action is built anew on each composition, unlike the remembered chip
    // callbacks.
    BasicTextField(
        value = getValue.invoke(),
        onValueChange = onValueChange,
        modifier = textFieldModifier,
        textStyle = MaterialTheme.typography.bodyLarge,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = KeyboardDoneAction(focusManager)
        ),
        visualTransformation = SearchBarVisualTransformation(),
        decorationBox = { innerTextField ->
            TextFieldDecorator(
                innerTextField = innerTextField,
                hasText = hasText,
                placeholder = placeholder
            )
        }
    )
}
