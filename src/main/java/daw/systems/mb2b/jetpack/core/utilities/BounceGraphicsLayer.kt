/*
 * Applies an animated scale value equally to both axes of a graphics layer, reading the state when
 * the layer is drawn.
 */
package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class BounceGraphicsLayer(private val state: State<Float>) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        scaleX = state.value
        scaleY = state.value
    }

}
