/*
 * Defines shared composable lambdas: two that draw nothing, one that draws the swipe-to-delete
 * background inside a row, and one that draws a tinted send icon.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.components.SwipeToDeleteBackground

/**
 * This lambda and emptyLambda both draw nothing, so either can fill a content slot without adding
 * any UI.
 */
val placeholderLambda: @Composable () -> Unit = @Composable {}
val swipeToDeleteLambda: @Composable RowScope.() -> Unit = @Composable {
    SwipeToDeleteBackground()
}
val emptyLambda: @Composable () -> Unit = @Composable {}

/**
 * Marked internal, so it is visible only within this module; the icon takes the theme's tertiary
 * color and carries a description for accessibility services.
 */
internal val sendButtonLambda: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = Icons.Filled.Send,
        contentDescription = "Wyślij negocjację",
        tint = MaterialTheme.colorScheme.tertiary
    )
}
