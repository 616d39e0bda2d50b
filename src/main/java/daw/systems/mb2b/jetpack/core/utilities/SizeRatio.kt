package daw.systems.mb2b.jetpack.core.utilities

import androidx.compose.ui.geometry.Size

/**
 * Width over height; a zero height gives Infinity or NaN, as the division does.
 */
fun Size.ratio(): Float = width / height
