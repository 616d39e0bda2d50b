/*
 * Holds one button label as a stored composable, styled with the theme's large label typography
 * and onSurface color.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed in
 * directly.
 */
internal val cartBottomSheetLambda: @Composable RowScope.() -> Unit = {
    Text(
        "USU\u0143",
        style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.onSurface)
    )
}
