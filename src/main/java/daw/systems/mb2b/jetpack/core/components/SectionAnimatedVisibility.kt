/*
 * Wraps AnimatedVisibility so that sections appear and disappear one after another. Each call
 * derives a delay from its position within the total and applies it to a vertical expand or
 * shrink, paired with a fade.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import kotlin.math.roundToInt

@Composable
fun SectionAnimatedVisibility(
    visible: Boolean,
    position: Int,
    total: Int,
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    // Staggers each section by its relative position, up to 250 ms.
    val delay = (position.toFloat() / total) * 250

    // Enter and exit use the same delay, so position 2 of 4 gets 0.5 × 250 = 125 ms. Both
    // transitions therefore start 125 ms late and finish at 625 ms.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = delay.roundToInt()
            )
        ) + fadeIn(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = delay.roundToInt()
            )
        ),
        exit = shrinkVertically(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = delay.roundToInt()
            )
        ) + fadeOut(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = delay.roundToInt()
            )
        ),
        content = content
    )
}
