/*
 * Forwards a string-based field's decoration to TextFieldDecoration, reading focus lazily through
 * the shared MutableState.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CustomTextFieldFocusDecoration(
  private val label: String,
  private val focusedState: MutableState<Boolean>,
  private val placeholder: String,
  private val contentPadding: PaddingValues,
  private val paramFlags: Int,
) {
  @Composable
  operator fun invoke(innerTextField: @Composable () -> Unit) {
    // label fills the first String slot and placeholder the fourth. paramFlags and contentPadding
    // are passed through unchanged.
    TextFieldDecoration(
      label,
      innerTextField,
      { focusedState.value },
      placeholder,
      contentPadding,
      paramFlags
    )
  }
}
