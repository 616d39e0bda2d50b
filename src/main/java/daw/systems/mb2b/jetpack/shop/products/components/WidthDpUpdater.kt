/*
 * Layout callback that stores the measured width in Dp, so composition can size other elements
 * from it.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class WidthDpUpdater(
    private val density: Density,
    private val widthDp: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The pixel width is divided by the density, so 720 px at density 2.0 gives 360.dp.
        widthDp.value = with(density) { coordinates.size.width.toDp() }
    }
}
