/*
 * Draws a rectangle over the whole draw area on the native canvas, using a framework Paint with a
 * transparent colour.
 */
package daw.systems.mb2b.jetpack.core.utilities

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

class ShadowDraw : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) = with(scope) {

        val paint = androidx.compose.ui.graphics.Paint()
        val frameworkPaint = paint.asFrameworkPaint()

        with(frameworkPaint) {
            // The BlurMaskFilter is attached only when the two compared dp values differ, and its
            // radius is converted to pixels for the current density.
            if (0.dp != 0.dp) this.maskFilter = (BlurMaskFilter(0.dp.toPx(), BlurMaskFilter.Blur.NORMAL))
            this.color = Color.Transparent.toArgb()
        }

        drawIntoCanvas { canvas ->
            with(
                canvas
            ) {
                // Each edge is a zero dp offset converted to pixels, and the right and bottom
                // edges add the scope's width and height.
                drawRect(
                    0.dp.toPx(),
                    0.dp.toPx(),
                    0.dp.toPx() + size.width,
                    0.dp.toPx() + size.height,
                    paint
                )
            }
        }

    }
}
