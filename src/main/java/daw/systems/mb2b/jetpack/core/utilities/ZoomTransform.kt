package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.ui.geometry.Offset

class ZoomTransform(private val state: ZoomableState) : (Float, Offset, Float) -> Unit {
    override fun invoke(zoomChange: Float, panChange: Offset, rotationChange: Float) {
        // Zoom is multiplicative, so 1.5 then 0.5 gives 0.75, which is clamped to 1.
        state.scale *= zoomChange

        // Never zoom out below the original size; panning only applies while zoomed in
        if (state.scale < 1f) {
            state.scale = 1f
        } else {
            // Below 1.02 the offset resets to zero, and pans are amplified 1.5 times.
            state.offset = if (state.scale > 1.02f) state.offset + (panChange * 1.5f) else Offset.Zero
        }
    }
}
