/*
 * Makes content pinch-zoomable and pannable: ZoomTransform updates the shared ZoomableState from
 * transform gestures, and ZoomGraphicsLayer draws the content from that same state.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.zoomable(state: ZoomableState) = composed {

    this@composed.then(Modifier.graphicsLayer(ZoomGraphicsLayer(state)).transformable(state = rememberTransformableState(ZoomTransform(state))))

}
