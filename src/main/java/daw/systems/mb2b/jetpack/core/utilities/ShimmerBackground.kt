/*
 * Paints a moving diagonal white gradient behind an element, clipped to the given shape, as a
 * loading shimmer. An infinite transition animates a position from -200 to 1000, and the
 * gradient's start and end offsets follow it. Because the state is read during composition, each
 * new animation value recomposes the background.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode

fun Modifier.shimmerBackground(shape: Shape) = composed {

    val transition: InfiniteTransition = rememberInfiniteTransition(label = "Infinite Shimmer")
    // Each cycle takes 2500 ms with FastOutSlowIn easing and then restarts at -200, so the band
    // jumps back instead of reversing.
    val translateAnimation: State<Float> = transition.animateFloat(
        initialValue = -200f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(offsetMillis = 0)
        ), label = "Shimmer"
    )

    // The gradient spans 300 px on each axis from the animated point; for example, at 100 it runs
    // from (100,100) to (400,400). Mirror tiling repeats it beyond those points, alternating
    // between 0.7 and 0.1 alpha white.
    this@composed.then(
        this@composed.background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color.White.copy(alpha = 0.7f),
                    Color.White.copy(alpha = 0.1f)
                ),
                start = Offset(x = translateAnimation.value, y = translateAnimation.value),
                end = Offset(
                    x = translateAnimation.value + 300f,
                    y = translateAnimation.value + 300f
                ),
                tileMode = TileMode.Mirror
            ),
            shape = shape
        )
    )
}
