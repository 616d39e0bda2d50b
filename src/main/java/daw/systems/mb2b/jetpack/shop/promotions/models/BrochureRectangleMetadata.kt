/*
 * Pairs a RectF area of a brochure with a list of product codes.
 */
package daw.systems.mb2b.jetpack.shop.promotions.models

import android.graphics.RectF

data class BrochureRectangleMetadata(
    val bounds: RectF,
    val productCodes: List<String>,
)
