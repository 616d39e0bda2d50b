/*
 * Makes an element shrink to 95% scale while pressed and return to full size on release, with the
 * change in scale animated.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import daw.systems.mb2b.jetpack.core.utilities.ButtonState.Idle
import daw.systems.mb2b.jetpack.core.utilities.ButtonState.Pressed

fun Modifier.bounceClick() = composed {

    val state = remember { mutableStateOf(Idle) }
    val scale = animateFloatAsState(targetValue = if (state.value == Pressed) 1 - 0.05f else 1f, label = "Bounce Click")

    // Keying pointerInput on state.value restarts the gesture block after each flip, so each run
    // of bounceTap handles exactly one press or one release.
    this@composed.graphicsLayer(BounceGraphicsLayer(scale)).pointerInput(state.value) { bouncePointerInput(state) }

}
