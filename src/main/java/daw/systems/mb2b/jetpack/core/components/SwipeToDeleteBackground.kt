/*
 * Draws a rounded, error-coloured panel that fills its parent and shows a delete icon, tinted
 * onError and centred vertically at the trailing end.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun SwipeToDeleteBackground() {
    // Padding comes before clip so the rounded shape sits 2 dp inside the parent, and clip comes
    // before background so the error colour fills only that rounded shape.
    Row(
        modifier = Modifier
            .padding(2.dp)
            .clip(MaterialTheme.shapes.medium)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.error),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Arrangement.End places the icon at the trailing edge, and its end padding keeps it 24 dp
        // in from that edge.
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "Usuń",
            modifier = Modifier
                .padding(end = 24.dp)
                .size(24.dp),
            tint = MaterialTheme.colorScheme.onError
        )
    }
}
