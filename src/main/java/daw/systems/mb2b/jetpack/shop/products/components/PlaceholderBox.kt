/*
 * Decoration wrapper that stacks the placeholder text and the given content inside one Box.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class PlaceholderBox(
    private val placeholder: String
) : (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(content: @Composable () -> Unit) {
        Box {
            Text(text = placeholder, style = MaterialTheme.typography.bodyLarge)
            // Content is drawn after the placeholder, so it appears on top; the placeholder itself
            // is drawn on every call.
            content()
        }
    }
}
