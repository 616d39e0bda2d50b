/*
 * Builds a product search bar that splits the query into removable tag chips plus one editable
 * last word, and can add a sliding panel with confirm and cancel buttons. CustomSearchBar owns the
 * tag list and the field value, whose text carries a leading question mark that is stripped
 * whenever text becomes a query. CustomSearchBarContent reads both through lambdas and reports
 * chip taps, edits, search and clear back through callbacks. Each callback rebuilds the
 * space-joined query from the tags plus the field text and passes it to onTextChanged.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.jetpack.core.components.CustomTooltip
import daw.systems.mb2b.jetpack.core.utilities.keyboardAsState

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun CustomSearchBar(
    modifier: Modifier = Modifier,
    placeholder: String = "Wyszukaj produkty...",
    initialText: String,
    onTextChanged: (String?) -> Unit,
    onFocus: () -> Unit = { },
    onScan: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: ((Boolean) -> Unit)? = null,
) {
    // Holds the last string sent to onTextChanged; nothing here reads it back for display.
    var query by remember { mutableStateOf(initialText) }
    // Every word of initialText except the last becomes a tag, with duplicates dropped: "red shoe
    // size" gives [red, shoe]. With no space, substringBeforeLast returns "", so the list is [""];
    // the chip row and the query builders filter that entry out.
    val selectedTags = remember {
        MutableStateFlow(
            initialText.substringBeforeLast(" ", "").split(" ").distinct().toMutableStateList()
        )
    }
    var fieldValue by remember {
        // The field starts with the last word of the initial text, cursor at its end
        val lastWord = initialText.substringAfterLast(" ")
        // For "red shoe size" the field text is "?size" and the cursor index is 5, which is the
        // marker plus four letters.
        mutableStateOf(
            TextFieldValue(
                text = "?$lastWord",
                selection = TextRange(lastWord.length + 1, lastWord.length + 1)
            )
        )
    }

    // onQueryChange receives text that the content has already stripped. onValueChange stores the
    // new value before rebuilding, so later rebuilds see it. onClear resets the field to the bare
    // marker with the cursor after it and empties the tags before reporting "". replace("?", "")
    // drops every question mark, including any the user types.
    CustomSearchBarContent(
        modifier = modifier,
        label = placeholder,
        items = { selectedTags.value },
        onItemSelected = { item, isSelected ->
            if (item != null) {
                // The chip buttons only send false here, and remove drops the first matching
                // entry. After either branch the query is rebuilt with blank parts skipped, so
                // removing "red" from [red, shoe] with field "?size" reports "shoe size".
                when (isSelected) {
                    true -> selectedTags.value.add(item)

                    else -> selectedTags.value.remove(item)
                }
            }

            query = (selectedTags.value + fieldValue.text.replace("?", ""))
                .filter { it.isNotBlank() }
                .joinToString(" ")
            onTextChanged(query)
        },
        onQueryChange = { newQuery ->
            query = (selectedTags.value + newQuery.orEmpty())
                .filter { it.isNotBlank() }
                .joinToString(" ")
            onTextChanged(query)
        },
        fieldValue = { fieldValue },
        onValueChange = { value ->
            fieldValue = value
            query = (selectedTags.value + value.text.replace("?", ""))
                .filter { it.isNotBlank() }
                .joinToString(" ")
            onTextChanged(query)
        },
        onClear = {
            fieldValue = fieldValue.copy(text = "?", selection = TextRange(1, 1))
            query = ""
            selectedTags.value.clear()
            onTextChanged(query)
        },
        onScan = onScan,
        onFocus = onFocus,
        onCancel = onCancel,
        onDismiss = onDismiss,
    )
}

/**
 * Keeps only focus, measured sizes and panel animation state of its own; the tags, field text and
 * query all come from and go back to the caller.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CustomSearchBarContent(
    modifier: Modifier = Modifier,
    label: String,
    items: () -> Collection<String>,
    onItemSelected: (String?, Boolean) -> Unit,
    onQueryChange: (String?) -> Unit,
    fieldValue: () -> TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit,
    onScan: (() -> Unit)? = null,
    onFocus: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onDismiss: ((Boolean) -> Unit)? = null,
    ) {
    // A trapezoid in pixels, from (20, 0) to (width − 40, 0) to the two bottom corners, closed
    // back to the start by GenericShape; it clips the sliding panel.
    val barOffsetShape = GenericShape { size, _ ->
        moveTo(20f, 0f)
        lineTo(size.width - 40f, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
    }

    val focusRequester = remember { FocusRequester() }
    val keyboardState by keyboardAsState()
    val focusManager = LocalFocusManager.current
    // Recomputed on each recomposition; it decides whether the placeholder or the clear button is
    // shown.
    val isVisible =
        items().isNotEmpty() || fieldValue().text.replace("?", "").isNotEmpty()
    // Height of the coloured bar in dp, written after layout and used to lift the panel above the
    // bar.
    val buttonRow = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current
    val isClosing = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // Reruns whenever the keyboard state changes and force-clears focus once it turns false, so
    // the field does not stay focused after the keyboard goes away.
    LaunchedEffect(keyboardState) {
        if (!keyboardState) {
            focusManager.clearFocus(true)
        }
    }

    // BottomEnd alignment anchors the optional panel to the bar's right edge.
    Box(contentAlignment = Alignment.BottomEnd) {
        // The caller's modifier is applied last, inside the padding, so it affects the content
        // area rather than the outer shadowed box.
        Box(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Clearing before requesting focus means a tap anywhere on the bar moves focus
                    // back into the text field, even when focus was elsewhere.
                    focusManager.clearFocus()
                    focusRequester.requestFocus()
                }
                .padding(top = 8.dp)
                .shadow(
                    8.dp,
                    MaterialTheme.shapes.medium.copy(
                        topEnd = CornerSize(0.dp),
                        bottomEnd = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp)
                    )
                )
                .background(MaterialTheme.colorScheme.primary)
                .onGloballyPositioned {
                    // Placed after the top padding and before the inner padding, so the measured
                    // height covers the coloured area but not the 8 dp gap above it.
                    with(density) {
                        buttonRow.value = it.size.height.toDp()
                    }
                }
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 4.dp)
                .then(modifier)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .border(
                            1.dp,
                            MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f),
                            MaterialTheme.shapes.small
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The chips and the text field share one wrapping row, so the field follows
                    // the last chip and drops to a new line when space runs out.
                    FlowRow(
                        modifier = Modifier
                            .weight(1f)
                            .padding(4.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Tapping a chip removes it; empty strings such as the [""] tag are never
                        // drawn.
                        items()
                            .filter { it.isNotEmpty() }
                            .forEach { item ->
                                FilledTonalButton(
                                    onClick = { onItemSelected(item, false) }
                                ) {
                                    Text(item, maxLines = 1)
                                }
                            }
                        // The Search action sends the stripped field text to onQueryChange and
                        // then clears focus.
                        BasicTextField(
                            value = fieldValue(),
                            onValueChange = onValueChange,
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .onFocusChanged {
                                    // Fires each time the field gains focus, not once.
                                    if (it.isFocused) onFocus()
                                },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(
                                onSearch = {
                                    onQueryChange(fieldValue().text.replace("?", ""))
                                    focusManager.clearFocus()
                                }
                            ),
                            decorationBox = { innerTextField ->
                                Box {
                                    // The label sits under the inner field and only shows while
                                    // there are no tags and no field text beyond the marker.
                                    if (!isVisible) {
                                        Text(label, maxLines = 1)
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    }
                    // Clear is offered only when there is something to clear, by the same rule as
                    // the placeholder.
                    if (isVisible) {
                        CustomTooltip("Usuń tekst") {
                            IconButton(onClick = onClear) {
                                Icon(Icons.Rounded.Clear, contentDescription = null)
                            }
                        }
                    }
                }
                // The scanner button is left out entirely when no onScan handler is given.
                if (onScan != null) {
                    CustomTooltip("Skaner produktów") {
                        IconButton(onClick = onScan) {
                            Icon(Icons.Rounded.QrCodeScanner, contentDescription = null)
                        }
                    }
                }
            }
        }
        // The panel needs both callbacks, since its two buttons call one each.
        if (onCancel != null && onDismiss != null) {
            // Starts at −1 × −1, which Size.isEmpty treats as not yet measured.
            val isContent = remember { mutableStateOf(Size(-1f, -1f)) }
            // Until the content is measured the panel stays far off to the side
            val animatedOffsetForOpeningContent by animateFloatAsState(
                targetValue =
                when {
                    // Once measured, the offset equals the width of the button row, hiding it past
                    // the right edge and leaving only the cart icon. For a 96 px row, toggling
                    // isClosing to true animates the offset from 96 to 0 over 300 ms.
                    isContent.value.isEmpty() -> 999f
                    isClosing.value -> 0f
                    else -> isContent.value.width
                },
                animationSpec = tween(300, easing = FastOutSlowInEasing),
                label = "Slide In"
            )

            // The bottom padding is the bar height minus 1 dp, floored at zero, so the panel rests
            // on the bar and overlaps it by 1 dp.
            Box(
                modifier = Modifier
                    .graphicsLayer { translationX = animatedOffsetForOpeningContent }
                    .padding(bottom = (buttonRow.value - 1.dp).coerceAtLeast(0.dp))
                    .padding(start = 6.dp, top = 6.dp)
                    .clip(barOffsetShape)
                    .shadow(
                        8.dp,
                        MaterialTheme.shapes.medium.copy(
                            topEnd = CornerSize(0.dp),
                            bottomEnd = CornerSize(0.dp),
                            bottomStart = CornerSize(0.dp)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .clip(
                            MaterialTheme.shapes.medium.copy(
                                topEnd = CornerSize(0.dp),
                                bottomEnd = CornerSize(0.dp),
                                bottomStart = CornerSize(0.dp)
                            )
                        )
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center
                ) {
                    Surface(
                        Modifier.clickable {
                            // Tapping the panel flips between the shifted and the fully shown
                            // position.
                            isClosing.value = !isClosing.value
                        },
                        color = MaterialTheme.colorScheme.primary,
                        content = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Rounded.ShoppingCart, contentDescription = null)
                                Row(
                                    modifier = Modifier.onGloballyPositioned {
                                        // Only the button row is measured, not the cart icon, so
                                        // the offset hides exactly these buttons.
                                        isContent.value = Size(
                                            it.size.width.toFloat(),
                                            it.size.height.toFloat()
                                        )
                                    },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Both buttons stay disabled until the animation has reached
                                    // exactly 0, that is, until the panel is fully shown.
                                    IconButton(
                                        enabled = animatedOffsetForOpeningContent == 0f,
                                        onClick = { onDismiss(false) }
                                    ) {
                                        Icon(Icons.Rounded.Check, contentDescription = null)
                                    }
                                    // Resets the toggle so the panel slides back to its shifted
                                    // position before onCancel runs.
                                    IconButton(
                                        enabled = animatedOffsetForOpeningContent == 0f,
                                        onClick = {
                                            isClosing.value = false
                                            onCancel()
                                        }
                                    ) {
                                        Icon(Icons.Rounded.Close, contentDescription = null)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

}
