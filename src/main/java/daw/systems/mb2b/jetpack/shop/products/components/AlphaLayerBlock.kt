/*
 * Graphics-layer block that sets the layer's alpha from a Float state.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaLayerBlock(private val alpha: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(p1: GraphicsLayerScope) {
        // The state is read on each run, so the latest value is applied.
        p1.alpha = alpha.value
    }

}
