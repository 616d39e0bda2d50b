package daw.systems.mb2b.jetpack.core.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text that shrinks its font size while it overflows and is drawn only once the size is settled.
 *
 * @param fontSize smallest font size the text is shrunk to
 */
@Composable
fun AutosizeText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 1,
    fontSize: TextUnit = 0.sp,
    color: Color = Color.Unspecified,
) {
    // Each overflowing layout multiplies the size by 0.9, e.g. 20sp, 18sp, 16.2sp, until the text
    // fits or reaches the floor.
    val fontSizeMultiplier = 0.9f

    // holds the text style with the font size calculated so far
    val fontSizeState = remember(style, text) { mutableStateOf(style) }

    // holds state whether we may draw the text or not
    val fontSizeFixedState = remember(style, text) { mutableStateOf(false) }

    // Each change to fontSizeState re-lays out the Text and calls onTextLayout again, driving the
    // shrink loop.
    Text(
        text = text,
        // use the style with the newly calculated font size for remeasuring text
        style = fontSizeState.value,
        modifier = modifier.drawWithContent {
            if(fontSizeFixedState.value) { // draw the text only when fontSizeFixedState is true
                drawContent()
            }
        },
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        color = color,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // shrink the current font size
                val newFontSize = fontSizeState.value.fontSize * fontSizeMultiplier

                // ensure the new font size doesn't go below the "fontSize" passed in
                val adjustedTextSize = if (newFontSize < fontSize) {
                    // Clamped to the floor so the last step never undershoots it.
                    fontSize
                } else {
                    newFontSize
                }

                // update the state with the new calculated font size
                fontSizeState.value = fontSizeState.value.copy(fontSize = adjustedTextSize)

                // stop shrinking once the smallest font size is reached
                if (newFontSize < fontSize) {
                    // The floor has been reached, so the text is drawn even if it still overflows
                    // and is then ellipsized. With the default 0.sp floor this never triggers.
                    fontSizeFixedState.value = true
                }
            } else {
                // Text fits at the current size, so it may now be drawn.
                fontSizeFixedState.value = true
            }
        }
    )
}

/**
 * Plain-string overload that wraps text in an AnnotatedString with no spans.
 */
@Composable
fun AutosizeTextString(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 1,
    fontSize: TextUnit = 0.sp,
    color: Color = Color.Unspecified,
) {
    AutosizeText(
        text = AnnotatedString(text),
        modifier = modifier,
        style = style,
        maxLines = maxLines,
        fontSize = fontSize,
        color = color,
    )
}
