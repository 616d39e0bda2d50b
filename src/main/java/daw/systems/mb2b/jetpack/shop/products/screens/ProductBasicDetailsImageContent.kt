/*
 * Shows the product image in a square, zoomable frame that sits over a full-size click layer which
 * flips a shared flag. The caller owns clickedState and reads it; this composable only ever sets
 * it to true and never resets it to false.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.ProductDetail
import daw.systems.mb2b.jetpack.core.utilities.rememberZoomableState
import daw.systems.mb2b.jetpack.core.utilities.zoomable
import daw.systems.mb2b.jetpack.shop.products.components.ProductImage

@Composable
private fun ProductBasicDetailsImageContent(
    clickedState: MutableState<Boolean>,
    productDetail: ProductDetail,
) {

    // Remembered so the click layer keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Children stack in declaration order, so the click layer lies beneath the image and receives
    // only the taps that the image does not consume.
    Box(
        contentAlignment = Alignment.Center
    ) {

        // Full-size layer that catches clicks without a ripple
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { clickedState.value = true }
                )
        )

        // Placing aspectRatio(1.0f) after fillMaxWidth makes the height equal to the padded width,
        // and the background draws a 15% black tint behind the picture.
        ProductImage(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .zoomable(rememberZoomableState())
                .background(Color.Black.copy(alpha = 0.15f)),
            productId = productDetail.productId,
            true
        )

    }
}
