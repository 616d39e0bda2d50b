/*
 * Loads a product's photo over the network with Coil, using the full-image endpoint when fullSize
 * is true and the thumbnail endpoint otherwise. It sends the shared request token as a header and
 * lets Coil cache the result in memory and on disk.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Requests

/**
 * Komponent wyświetlający zdjęcie produktu na podstawie jego ID.
 * Obsługuje placeholder, błąd, cache i pełnoekranowy układ.
 * Dodaje nagłówek Authorization z tokenem.
 */
@Composable
fun ProductImage(
    modifier: Modifier = Modifier,
    productId: Int,
    fullSize: Boolean = false
) {
    val context = LocalContext.current
    // The token is read on every composition, so the header carries whatever value Requests.token
    // holds at that moment.
    val token = Requests.token


    // The request is rebuilt on every recomposition rather than remembered; for example, productId
    // 42 with fullSize false gives "<Requests.url>/api/product/thumbnail/42".
    val imageRequest = ImageRequest.Builder(context)
        .addHeader("Authorization", token)
        .data(
            "${Requests.url}/${if (fullSize) "api/product/image" else "api/product/thumbnail"}/$productId"
        )
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()

    Box(modifier, contentAlignment = Alignment.Center) {
        // The image fills the Box, so its size comes from the caller's modifier.
        AsyncImage(
            model = imageRequest,
            contentDescription = "Zdjęcie produktu $productId",
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.placerholder),
            error = painterResource(id = R.drawable.no_image_icon)
        )
    }
}
