package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.geometry.Offset

/**
 * Scale and offset are Compose state, so readers recompose on change.
 */
@Stable
class ZoomableState(
    initialScale: Float,
    initialOffset: Offset
) {
    var scale by mutableFloatStateOf(initialScale)
    var offset by mutableStateOf(initialOffset)

    companion object {

        /**
         * The offset is stored as two separate Floats, and restore joins them back into one Offset.
         * The casts in restore expect all three keys that save writes.
         */
        val saver: Saver<ZoomableState, Any> = mapSaver(
            save = {
                mapOf(
                    "Scale" to it.scale,
                    "OffsetX" to it.offset.x,
                    "OffsetY" to it.offset.y,
                )
            },
            restore = {
                ZoomableState(
                    (it["Scale"] as Float),
                    Offset(
                        it["OffsetX"] as Float,
                        it["OffsetY"] as Float
                    )
                )
            }
        )

    }
}
