/*
 * Draws one small dot per item under a horizontal pager. The current page plus its scroll fraction
 * becomes one derived value, and each dot measures its distance from it, capped at 1. That
 * distance sets the dot's size and blends it from a filled dot to a hollow ring, so the dots
 * change smoothly during a swipe.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.math.absoluteValue

@Composable
fun HorizontalPagerIndicators(
    pagerState: PagerState,
    items: List<*>
) {
    // Keyed on pagerState and items, so this derived state is rebuilt when either of them
    // changes. It updates as the pager scrolls, e.g. page 2 with offset 0.3 gives 2.3.
    val currentPageWithOffset = remember(pagerState, items) {
        derivedStateOf {
            // Si il n'y a qu'un item alors l'indicator est caché
            // Sinon l'indicator se charge d'afficher l'index actuelle
            (pagerState.currentPage + pagerState.currentPageOffsetFraction) % items.size
        }
    }
    // With zero or one item, nothing is drawn.
    if(items.size > 1) {
        Row(
            modifier = Modifier
                .padding(top = 7.dp)
                .height(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items.forEachIndexed { index, _ ->
                // Distance de l'indicateur à la page courante, bornée à 1
                val pageOffest =
                    ((currentPageWithOffset.value - index)).let {
                        // When the difference is more than the last index, the dot is measured
                        // across the wrap. With 3 items and value 2.3, dot 0 gets 2.3, which
                        // becomes 3 - 2.3 = 0.7, so the first dot grows as the last page scrolls
                        // on.
                        if (it > items.size - 1) {
                            items.size - it
                        } else it
                    }.absoluteValue.let {
                        // Dots a page or more away all look the same. For example, dot 1 at value
                        // 2.3 gives 1.3, clamped to 1.
                        if (it > 1f) 1f
                        else it
                    }
                val color = MaterialTheme.colorScheme.outline
                val shape = CircleShape
                // Size runs from 12dp at offset 0 down to 7dp at offset 1, so dot 2 at 2.3 gets
                // 10.5dp. The border fades in and the fill fades out as the offset grows, and the
                // 1dp padding before clip keeps the fill inside the border.
                Box(
                    modifier = Modifier
                        .padding(start = 2.dp, end = 2.dp)
                        .size(12.dp - (pageOffest * 5.dp))
                        .border(1.dp, shape = shape, color = lerp(Color.Transparent, color, pageOffest))
                        .padding(1.dp)
                        .clip(shape)
                        .background(
                            lerp(color, Color.Transparent, pageOffest),
                        )
                )
            }
        }
    }
}
