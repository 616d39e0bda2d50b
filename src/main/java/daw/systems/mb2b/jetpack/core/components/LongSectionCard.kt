/*
 * Draws a clickable card that fills the width, is 48dp high, centres its label text and pins an
 * optional slot to its end. An optional boolean state switches the background between two theme
 * colours, and the switch is animated. Clicks go only to the caller's callback, and the card never
 * changes the state itself.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LongSectionCard(
    modifier: Modifier = Modifier,
    text: String,
    onClicked: () -> Unit,
    content: @Composable () -> Unit = {},
    state: MutableState<Boolean>? = null
) {
    // A missing state counts as off, so only a state holding true selects the primary colour.
    val color =
        if(state == null || !state.value) MaterialTheme.colorScheme.surfaceVariant
        else MaterialTheme.colorScheme.primary
    // Each time the chosen colour flips, this animates from the previous colour toward the new
    // one, and the card reads the in-between value.
    val endColor by animateColorAsState(
        targetValue = color,
        label = ""
    )

    return Card(
        onClick = onClicked,
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = endColor
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, style = MaterialTheme.typography.bodyLarge)
            // The Box stacks this row over the centred text. Filling the width and arranging to
            // the end puts content at the top-right, 8dp in from the edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End
            ) {
                content()
            }
        }
    }
}
