/*
 * Supplies the pieces of a confirmation dialog as stored composables: two answer labels for button
 * slots, a warning icon and a centered title. Every color comes from the theme except the icon's,
 * which is a fixed ARGB literal.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * The yes and no labels set only a color. They inherit the surrounding text style, unlike the
 * title, which sets titleLarge.
 */
internal val orderCommentYesLambda:
        @Composable RowScope.() -> Unit = {
    Text(
        "Tak", color = MaterialTheme.colorScheme.onSurface
    )
}

internal val orderCommentNoLambda:
        @Composable RowScope.() -> Unit = {
    Text("Nie", color = MaterialTheme.colorScheme.onSurface)

}

/**
 * The tint is a fixed ARGB value, so it stays the same in light and dark themes.
 */
internal val orderCommentWarningLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Warning,
        contentDescription = "Uwaga",
        tint = Color(0xFFFFB300)
    )
}

/**
 * fillMaxWidth lets TextAlign.Center work, since text is centered only within its own measured
 * width.
 */
internal val orderCommentTitleLambda: @Composable () -> Unit = {
    Text(
        text = "Zam\u00f3wienie",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
}
