/*
 * Draws a clickable category tile. When the category has a non-blank name, its image is loaded
 * asynchronously with Coil and stretched across the card, and the name sits in a translucent band
 * along the bottom edge. The painter's loading state decides whether the image is tinted gray.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer
import daw.systems.mb2b.jetpack.shop.products.models.Category

@Composable
fun CategoryItem(modifier: Modifier = Modifier, category: Category, onClick: () -> Unit) {
    // A blank name means the tile has no content: it stays an empty box and ignores taps.
    val hasName = category.name.isNotBlank()
    Card(
        onClick = { if (hasName) onClick() },
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // conditionalShimmer is given hasName, so this box's decoration follows the same
        // blank-name check as the click and the contents.
        Box(modifier = Modifier.fillMaxSize().conditionalShimmer(hasName, null)) {
            if (hasName) {
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(category.data)
                    .crossfade(true)
                    .diskCacheKey("cimg_${category.name}")
                    .build()
                // The placeholder icon is drawn while the request is pending. Crop is the
                // painter's own scale setting and is separate from the FillBounds that the Image
                // uses when drawing.
                val painter = rememberAsyncImagePainter(
                    model = request,
                    placeholder = rememberVectorPainter(Icons.Filled.ImageNotSupported),
                    contentScale = ContentScale.Crop,
                )
                // Reading painter.state during composition makes this recompose as the load
                // progresses. The gray tint applies while loading or after a failure, and it is
                // dropped once the image succeeds.
                val showTint =
                    painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Image(
                        painter = painter,
                        contentDescription = "Zdjęcie kategorii ${category.name}",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = if (showTint) ColorFilter.tint(Color.Gray) else null
                    )
                    // The label band takes the bottom 27% of the tile's height at full width. Its
                    // 0.75 alpha surface color lets the image show faintly behind the name.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(0.27f)
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colorScheme.surface.copy(alpha = 0.75f)
                            )
                            .padding(4.dp, 2.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The name is limited to two lines, bold and centered within the band.
                        AutosizeTextString(
                            text = category.name,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}
