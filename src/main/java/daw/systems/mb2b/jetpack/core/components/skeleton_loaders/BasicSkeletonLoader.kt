/*
 * Draws an empty Box whose look comes only from the caller's modifier, passed through
 * conditionalShimmer with false and the theme's small shape.
 */
package daw.systems.mb2b.jetpack.core.components.skeleton_loaders

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer

@Composable
fun BasicSkeletonLoader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.conditionalShimmer(
            false,
            shape = MaterialTheme.shapes.small
        )
    )
}
