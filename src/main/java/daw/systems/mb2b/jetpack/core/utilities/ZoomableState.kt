package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.geometry.Offset

/**
 * Scale and offset are Compose state, so readers recompose on change. Offset is passed in and out
 * as the packed Long of an Offset.
 */
@Stable
class ZoomableState(
    initialScale: Float,
    initialOffset: Long
) {
    private val scale = mutableFloatStateOf(initialScale)
    private val offset = mutableStateOf(Offset(initialOffset))

    fun getScale(): Float {
        return scale.floatValue
    }

    fun getOffset(): Long {
        return offset.value.packedValue
    }

    fun setScale(scaleToSet: Float) {
        scale.floatValue = scaleToSet
    }

    fun setOffset(offsetToSet: Long) {
        offset.value = Offset(offsetToSet)
    }

    companion object {

        /**
         * The offset is stored as two separate Floats, and restore packs them back into one Long.
         * The casts in restore expect all three keys that save writes.
         */
        val saver: Saver<ZoomableState, Any> = mapSaver(
            save = {
                mapOf(
                    "Scale" to it.getScale(),
                    "OffsetX" to Offset(it.getOffset()).x,
                    "OffsetY" to Offset(it.getOffset()).y,
                )
            },
            restore = {
                ZoomableState(
                    (it["Scale"] as Float),
                    Offset(
                        it["OffsetX"] as Float,
                        it["OffsetY"] as Float
                    ).packedValue
                )
            }
        )

    }
}
