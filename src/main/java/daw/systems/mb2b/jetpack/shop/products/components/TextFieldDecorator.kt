/*
 * Decoration box for the free-text search field that stacks an optional placeholder over the inner
 * field at the start edge.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import daw.systems.mb2b.jetpack.core.theme.textColor

@Composable
internal fun TextFieldDecorator(
    innerTextField: @Composable () -> Unit,
    hasText: Boolean,
    placeholder: String,
) {
    Box(contentAlignment = Alignment.CenterStart) {
        innerTextField()
        // hasText is supplied by the caller, not derived from the field. When it is false, the
        // placeholder is drawn over the field in the theme text color at 80% opacity.
        if (hasText.not()) {
            Text(
                text = placeholder,
                style = MaterialTheme.typography.bodyLarge.copy(textColor.copy(alpha = 0.8f))
            )
        }
    }
}
