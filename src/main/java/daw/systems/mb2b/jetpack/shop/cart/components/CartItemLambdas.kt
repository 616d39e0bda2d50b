/*
 * Provides stored composables for a cart row: one maps an integer state code to an icon or a
 * spinner, and two draw a close icon. Each is a top-level val, so its lambda is created once and
 * shared by every use. The state lambda's receiver ties it to AnimatedContent, which passes in the
 * target state and animates between the branches.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ProductionQuantityLimits
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.theme.onSurfaceColor

/**
 * AnimatedContent supplies the state. Codes 0 to 3 each draw one element, and any other value
 * draws nothing, so a new state needs its own branch here.
 */
internal val cartItemAnimatedContentLambda: @Composable AnimatedContentScope.(Int) -> Unit = { state ->
    when (state) {
        // State 0 is a gray outlined circle at 30 dp, the same size as state 2, so toggling
        // between them keeps the layout steady.
        0 -> Icon(
            imageVector = Icons.Outlined.Circle,
            contentDescription = "Aktywuj produkt w pakiecie",
            modifier = Modifier.size(30.dp),
            tint = Color.Gray
        )

        // State 1 is a spinner at 24 dp with a 3 dp stroke, smaller than the 30 dp circle icons it
        // replaces.
        1 -> CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            strokeWidth = 3.dp
        )

        // State 2 is tinted with onSurfaceColor from the core theme, not MaterialTheme's
        // colorScheme as states 1 and 3 are.
        2 -> Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = "Dezaktywuj produkt w pakiecie",
            modifier = Modifier.size(30.dp),
            tint = onSurfaceColor
        )

        // State 3 is drawn at 24 dp; its contentDescription is the text accessibility services
        // read.
        3 -> Icon(
            imageVector = Icons.Filled.ProductionQuantityLimits,
            contentDescription = "Brak na magazynie",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Same icon, size, tint and description as cartItemRemoveIconLambda. Editing one does not change
 * the other.
 */
internal val cartItemCloseIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Usu\u0144",
        modifier = Modifier.size(24.dp),
        tint = Color.DarkGray
    )
}

internal val cartItemRemoveIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Usu\u0144",
        modifier = Modifier.size(24.dp),
        tint = Color.DarkGray
    )
}
