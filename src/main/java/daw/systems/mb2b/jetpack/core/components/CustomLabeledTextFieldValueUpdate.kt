/*
 * Captures the full configuration of a TextFieldValue-based labeled field, including its
 * composable label and visual transformation, and renders it through CustomLabeledTextFieldValue
 * when invoked. The value is stored as given at construction, so showing a new value needs a new
 * instance.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class CustomLabeledTextFieldValueUpdate(
  private val modifier: Modifier,
  private val value: TextFieldValue,
  private val onValueChange: (TextFieldValue) -> Unit,
  private val keyboardOptions: KeyboardOptions,
  private val keyboardActions: KeyboardActions,
  private val contentPadding: PaddingValues,
  private val maxLines: Int,
  private val enabled: Boolean,
  private val singleLine: Boolean,
  private val label: (@Composable () -> Unit),
  private val placeholder: String,
  private val visualTransformation: VisualTransformation,
) {
  @Composable
  operator fun invoke() {
    // Positional call whose order must match CustomLabeledTextFieldValue's parameters. enabled and
    // singleLine are adjacent Booleans and would swap silently if either side were reordered.
    CustomLabeledTextFieldValue(
      modifier,
      value,
      onValueChange,
      keyboardOptions,
      keyboardActions,
      contentPadding,
      maxLines, enabled, singleLine, label, placeholder,
      visualTransformation
    )
  }
}
