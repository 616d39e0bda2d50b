/*
 * Wraps a string-based text field's inner editing area in the outlined Material 3 decoration box.
 * It adds a focus-aware placeholder built from the shared focus state, and an outer container
 * driven by the same interaction source as the box.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.VisualTransformation

class CustomLabeledTextFieldDecoration(
  private val text: String,
  private val singleLine: Boolean,
  private val interactionSource: MutableInteractionSource,
  private val contentPadding: PaddingValues,
  private val placeholder: String,
  private val focusState: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke(innerTextField: @Composable () -> Unit) {
    // Arguments are positional up to the placeholder composable, with enabled fixed to true and
    // isError fixed to false. The interaction source goes to both the box and the container, so
    // both react to the same focus and press events.
    OutlinedTextFieldDefaults.DecorationBox(
      text,
      innerTextField, true, singleLine,
      VisualTransformation.a,
      interactionSource, false,
      CustomLabeledTextFieldPlaceholder(placeholder, focusState),
      contentPadding = contentPadding,
      container = CustomLabeledTextFieldOuterContainer(interactionSource)
    )
  }
}
