/*
 * Adapts a TextFieldValue-based field to TextFieldDecoration. Only the plain text is passed on, so
 * the decoration never sees selection or composition ranges.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class CustomTextFieldDecoration(
  private val value: TextFieldValue,
  private val focusedState: MutableState<Boolean>,
  private val label: String,
  private val contentPadding: PaddingValues,
  private val paramFlags: Int
) {
  @Composable
  operator fun invoke(innerTextField: @Composable () -> Unit) {
    // Focus is passed as a lambda rather than a Boolean, so TextFieldDecoration reads focusedState
    // where it uses it and picks up changes made after this instance was built.
    TextFieldDecoration(
      value.text,
      innerTextField,
      { focusedState.value },
      label,
      contentPadding,
      paramFlags
    )
  }
}
