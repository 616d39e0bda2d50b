/*
 * Overlays the given text on top of a text field's inner content, centred vertically at the start
 * edge.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
internal fun PlaceholderContent(
    innerTextField: @Composable () -> Unit,
    placeholder: String,
) {
    Box(contentAlignment = Alignment.CenterStart) {
        // The Text comes after the field in the Box, so it is drawn above it.
        innerTextField()
        Text(text = placeholder)
    }
}
