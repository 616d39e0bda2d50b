/*
 * Scales the layer uniformly and shifts it by offset × (scale − 1): there is no shift at scale 1
 * and the full offset at scale 2.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.ui.graphics.GraphicsLayerScope

class ZoomGraphicsLayer(private val state: ZoomableState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {

        val scale = state.scale

        scaleX = scale
        scaleY = scale

        translationX = (scale - 1) * state.offset.x
        translationY = (scale - 1) * state.offset.y

    }
}
