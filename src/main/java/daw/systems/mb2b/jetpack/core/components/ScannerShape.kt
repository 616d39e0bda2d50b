/*
 * Supplies a Compose Shape whose outline is a rectangle spanning the full width from a quarter to
 * three quarters of the height, so content clipped to it shows only that band.
 */
package daw.systems.mb2b.jetpack.core.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Full-width band covering the middle half of the height.
object ScannerShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ) = Outline.Generic(Path().apply {
            // For a 200 px tall box the band runs from y 50 to y 150.
            moveTo(0f, size.height * .25f)
            lineTo(size.width, size.height * .25f)
            lineTo(size.width, size.height * .75f)
            lineTo(0f, size.height * .75f)
            close()
        })
}
