/*
 * Draws a full-width header band on the surface colour, with a bottom border and rounded top
 * corners, holding an optional title row and optional content below it. When onClick is given, the
 * whole band becomes clickable and the title row gains an arrow whose rotation animates to follow
 * what isExpanded returns. The expanded value is read from the caller's lambda on each
 * recomposition, so the arrow turns only when the caller changes that state, for example inside
 * onClick.
 */
package daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.bottomBorder

@Composable
fun StickyListHeader(
    headerText: String = "",
    onClick: (() -> Unit)? = null,
    isExpanded: (() -> Boolean)? = null,
    contentPadding:PaddingValues = PaddingValues(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
    content: (@Composable () -> Unit)? = null
){
    val surfaceColor = MaterialTheme.colorScheme.surface
    val stickyHeaderCornerShape = 12.dp

    // The rotation is remembered across recompositions and starts at 0f, so a header that starts
    // collapsed first shows the arrow at 0 and then animates to 180.
    val animatedRotation = remember { Animatable(0f) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = surfaceColor)
            .padding(top = 8.dp)
            .bottomBorder(
                strokeWidth = 1.dp,
                color = MaterialTheme.colorScheme.outline
            )
            .clip(RoundedCornerShape(topStart = stickyHeaderCornerShape, topEnd = stickyHeaderCornerShape))
            .then(if (onClick == null) Modifier else Modifier.clickable { onClick.invoke() }),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(contentPadding)
        ) {
            // A blank or whitespace-only title, such as the default empty string, hides the whole
            // row, including the arrow, even when onClick is set.
            if (headerText.isNotBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = headerText,
                        style = MaterialTheme.typography.titleMedium
                    )

                    if (onClick != null) {
                        // A null isExpanded gives null here, which the target check treats as
                        // collapsed, so the arrow goes to 180f.
                        val expanded = isExpanded?.invoke()

                        // Arrow points down when expanded, up otherwise
                        LaunchedEffect(expanded) {
                            animatedRotation.animateTo(
                                targetValue = if (expanded == true) 0f else 180f
                            )
                        }

                        Icon(
                            modifier = Modifier
                                .padding(6.dp).size(32.dp).rotate(animatedRotation.value),
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = "Rozsunięta lista",
                            tint = MaterialTheme.colorScheme.outline
                        )
                    }
                }
            }

            // Content is drawn below the title inside the same padded column and is never hidden
            // by the expanded value, so the caller decides what to pass.
            content?.invoke()
        }
    }
}
