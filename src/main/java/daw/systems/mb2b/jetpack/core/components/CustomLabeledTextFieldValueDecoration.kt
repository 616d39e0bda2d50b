/*
 * Decorates a TextFieldValue-based text field with an outlined Material 3 box. The floating label
 * recolours on focus, and the supporting area shows an extra composable only in single-line mode.
 * The border comes from a ContainerBox whose colours are built from theme values. Focus is read
 * from a MutableState the caller updates, and one interaction source feeds both the decoration and
 * its container, so they track the same focus and press events.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class CustomLabeledTextFieldValueDecoration(
  private val value: TextFieldValue,
  private val enabled: Boolean,
  private val visualTransformation: VisualTransformation,
  private val interactionSource: MutableInteractionSource,
  private val singleLine: Boolean,
  private val contentPadding: PaddingValues,
  private val label: String,
  private val focusState: MutableState<Boolean>,
  private val innerLabel: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke(innerTextField: @Composable () -> Unit) {
    // isError is pinned to false here. The container rebuilds its colours from the theme on each
    // recomposition and passes true and false as its first two arguments. It uses the same 1.0f
    // width for both border thicknesses, so focus changes only the border colour, not its width.
    OutlinedTextFieldDefaults.DecorationBox(
      value = value.a.r,
      innerTextField = innerTextField,
      enabled = enabled,
      singleLine = singleLine,
      visualTransformation = visualTransformation,
      interactionSource = interactionSource,
      isError = false,
      label = {
        val labelStyle = MaterialTheme.c.k
        val labelColor = when {
          // The label colour switches on focusState. Because focusState is a MutableState read
          // during composition, the label recomposes whenever the caller flips it.
          focusState.value -> MaterialTheme.a.j
          else -> Color.b(MaterialTheme.a.b, .8f)
        }

        Text(label, style = TextStyle.a(0, 16777214, labelColor, 0L, 0L, 0L, null, null, labelStyle, null, null, null, null))
      },
      supportingText = {
        if (singleLine) {
          // The supporting slot only gets content when singleLine is true; multi-line fields leave
          // it empty and innerLabel is never drawn.
          val style = TextStyle(MaterialTheme.a.w)

          // ProvideTextStyle makes style the ambient text style for innerLabel, so Text calls
          // inside it inherit that style without taking it as a parameter.
          ProvideTextStyle(style, innerLabel)
        }
      },
      contentPadding = contentPadding,
      container = {
        val fieldColor = MaterialTheme.a.n
        val focusedColor = MaterialTheme.a.j
        // -72057594037927936L is opaque black
        val colors = TextFieldDefaults.d(
          0L, 0L, 0L, fieldColor, MaterialTheme.a.n, -72057594037927936L, null, focusedColor,
          Color.b(MaterialTheme.a.b, .4f), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L
        )
        val shape = MaterialTheme.b.b
        val borderWidth = 1.0f

        OutlinedTextFieldDefaults.ContainerBox(true, false, interactionSource, colors, shape, borderWidth, borderWidth)
      }
    )
  }
}
