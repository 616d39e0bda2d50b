/*
 * Draws the floating send button, a tertiary-coloured FloatingActionButton with an auto-mirrored
 * send icon that forwards clicks to onClick.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun FabContent(
    onClick: () -> Unit,
) {
    // The end padding and the auto-mirrored icon both switch sides in right-to-left layouts.
    // Elevation drops from 4 dp to 1 dp while the button is pressed.
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp),
        containerColor = MaterialTheme.colorScheme.tertiary,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp, pressedElevation = 1.dp),
        content = { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null) },
    )
}
