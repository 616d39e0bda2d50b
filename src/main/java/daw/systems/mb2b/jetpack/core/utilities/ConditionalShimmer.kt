package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape

@Composable
fun Modifier.conditionalShimmer(loading: Boolean, shape: Shape? = null) = composed {
    // The shimmer is added only when loading is false, and a null shape falls back to the theme's
    // medium shape.
    this@composed.then(
        if (loading.not()) Modifier.shimmerBackground(shape ?: MaterialTheme.shapes.medium)
        else Modifier
    )
}

/** The same placeholder as [conditionalShimmer]: a shimmer while [loading] is false. */
@Composable
fun Modifier.withLoadingState(loading: Boolean) = conditionalShimmer(loading)

/** The same placeholder as [conditionalShimmer]: a shimmer while [loading] is false. */
@Composable
fun Modifier.loadingPlaceholder(loading: Boolean, shape: Shape?) = conditionalShimmer(loading, shape)
