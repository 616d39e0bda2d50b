/*
 * Bundles the arguments for CustomLabeledTextField into an object whose invoke() renders it. A
 * caller can build the field's configuration in one place and draw it later with a plain call.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CustomLabeledTextFieldUpdate(
  private val modifier: Modifier,
  private val label: String,
  private val onValueChange: (String) -> Unit,
  private val keyboardOptions: KeyboardOptions,
  private val keyboardActions: KeyboardActions,
  private val contentPadding: PaddingValues,
  private val maxLines: Int,
  private val enabled: Boolean,
  private val placeholder: String
) {
  @Composable
  operator fun invoke() {
    // Arguments are passed by position, so this order must match CustomLabeledTextField's
    // parameters. Reordering either side can silently swap same-typed values such as label and
    // placeholder, which are both Strings.
    CustomLabeledTextField(
      modifier,
      label,
      onValueChange,
      keyboardOptions,
      keyboardActions,
      contentPadding,
      maxLines,
      enabled,
      placeholder
    )
  }
}
