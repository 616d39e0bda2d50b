/*
 * Appends three straight line segments to a path, sized by the given bounds.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal object ArrowShapeDrawer : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, direction: LayoutDirection) {
        // The -20 offsets extend the shape 20 units past the top and start edges; layout direction
        // is ignored.
        path.lineTo(size.width, -20f)
        path.lineTo(size.width, size.height)
        path.lineTo(-20f, size.height)
    }
}
