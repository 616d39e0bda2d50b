/*
 * Wraps the Material 3 ElevatedButton with a fixed 3 dp resting elevation, a primary-container
 * background by default and horizontal-only padding, passing the click handler and content
 * straight through.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Default padding is 8 dp at start and end with none at top and bottom, so callers wanting taller
 * buttons must pass their own PaddingValues.
 */
@Composable
fun CustomElevatedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(
        start = 8.dp,
        top = 0.dp,
        end = 8.dp,
        bottom = 0.dp
    ),
    containerColor: Color = MaterialTheme.colorScheme.primaryContainer,
    content: @Composable () -> Unit
) {
    // Only the container color is overridden; content and disabled colors keep the
    // elevatedButtonColors defaults.
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.elevatedButtonColors(
            containerColor = containerColor
        ),
        elevation = ButtonDefaults.elevatedButtonElevation(
            defaultElevation = 3.dp
        ),
        contentPadding = contentPadding,
        content = { content() },
    )
}
