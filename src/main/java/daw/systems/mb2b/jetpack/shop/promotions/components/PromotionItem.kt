/*
 * Renders one promotion or brochure tile as a clickable card that shimmers until the item is
 * ready. It loads the promotion's image with Coil and overlays a tag badge and, for brochures not
 * yet downloaded, a download button. The flag computed at the start gates every part: image
 * loading, the badge, the download button and the card's click. Two private previews and three
 * top-level composable lambdas show the tile with sample data.
 */
package daw.systems.mb2b.jetpack.shop.promotions.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionType.BROCHURE
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionType.PROMOTION
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.components.CustomElevatedButton
import daw.systems.mb2b.jetpack.core.theme.AppTheme
import daw.systems.mb2b.jetpack.core.theme.GreenStart
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Download
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums

@Composable
fun PromotionItem(
  modifier: Modifier = Modifier,
  promotion: PromotionShowItem,
  isFullyVisible: () -> Boolean,
  onClick: () -> Unit
) {
  // Both conditions must hold, so an id of 0 or below keeps the tile as a shimmering,
  // non-clickable placeholder even when the caller reports it fully visible; isFullyVisible is
  // read during composition on every recomposition.
  val isVisible = isFullyVisible() && (promotion.id > 0)
  // Keyed on isVisible and onClick, so a new callback is created only when one of them changes,
  // and taps on a not-yet-visible card do nothing.
  val onClickCallback: () -> Unit = remember(isVisible, onClick) {
    { if (isVisible) onClick() } // Aktywne tylko, jeśli isVisible == true
  }

  Card(
    onClick = onClickCallback,
    modifier = modifier,
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
  ) {
    // The 135 dp cap bounds the tile height, and the shimmer runs only while isVisible is false.
    Box(modifier = Modifier
      .fillMaxSize()
      .heightIn(max = 135.dp)
      .conditionalShimmer(isVisible)
    ) {
      if (isVisible) {
        // The painter exists only for visible items. The memory cache key joins the type's value
        // and the id (id 23 gives a key ending in "img_23"), so promotions and brochures with the
        // same id keep separate entries. Size.ORIGINAL loads the image at full resolution.
        val imagePainter = rememberAsyncImagePainter(
          ImageRequest.Builder(LocalContext.current)
            .data(promotion.image)
            .crossfade(true)
            .memoryCacheKey("p(${promotion.promotionType.value})img_${promotion.id}")
            .size(Size.ORIGINAL)
            .build(),
          placeholder = rememberVectorPainter(Icons.Default.ImageNotSupported),
          contentScale = ContentScale.FillBounds
        )

        // While the image loads or after it fails, the painter is tinted light gray, so the
        // placeholder icon looks disabled; a loaded image is drawn untinted.
        val colorFilter: ColorFilter? =
          when (imagePainter.state) {
            is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error -> ColorFilter.tint(Color.LightGray)
            else -> { null } // No color filter if not loading/error
          }

        // The painter is remembered before this check, but it is drawn only when image bytes
        // exist; otherwise a static gray icon is shown.
        if (promotion.image != null) {
          // On Error the content is drawn unscaled instead of stretched to the bounds.
          Image(
            painter = imagePainter,
            contentDescription = "Zdjęcie promocji ${promotion.name}",
            modifier = Modifier.fillMaxSize(),
            contentScale = if (imagePainter.state is AsyncImagePainter.State.Error) ContentScale.None else ContentScale.FillBounds,
            colorFilter = colorFilter // Apply filter conditionally
          )
        } else {
          Icon(imageVector = Icons.Default.ImageNotSupported, contentDescription = "", tint = Color.LightGray)
        }
      }

      // The row sits at the bottom-left of the box, with the badge first and the download button
      // after it.
      Row(
        modifier = Modifier.align(Alignment.BottomStart),
        verticalAlignment = Alignment.Bottom
      ) {
        // weight(1f, false) lets a long tag shrink to the space left over without forcing it to
        // fill the row, so the button still fits beside it. The empty Box in the other branch
        // takes no space.
        if (isVisible && promotion.tag != null) {
          ElevatedCard(
            modifier = Modifier
              .weight(1f, false)
              .padding(10.dp),
            colors = CardColors(
              containerColor = MaterialTheme.colorScheme.primary,
              contentColor = MaterialTheme.colorScheme.onPrimary,
              disabledContainerColor = MaterialTheme.colorScheme.primary,
              disabledContentColor = MaterialTheme.colorScheme.primary
            )
          ) {
            Text(
              text = promotion.tag,
              modifier = Modifier.padding(horizontal = 10.dp, 5.dp),
              style = MaterialTheme.typography.labelMedium
            )
          }
        } else {
          Box(modifier = Modifier) {}
        }

        // The button calls onClick directly, which matches the card's callback because the button
        // appears only when isVisible is true.
        if (isVisible && promotion.promotionType == BROCHURE && !promotion.downloaded) {
          CustomElevatedButton(
            modifier = Modifier
              .padding(10.dp)
              .requiredSize(36.dp),
            onClick = onClick,
            content = { Icon(
              imageVector = ImageVector.vectorResource(id = R.drawable.file_download_24px),
              contentDescription = "download",
              tint = GreenStart
            )}
          )
        } else {
          Box(modifier = Modifier) {}
        }
      }
    }
  }
}

/**
 * image holds the bytes of the text "null", not a null value, so the previews take the Image branch.
 */
@Preview
@Composable
private fun BrochurePreview() = AppTheme {
  // With id 23 and isFullyVisible true, the tile is visible and shows the tag, but downloaded =
  // true hides the download button.
  PromotionItem(
    promotion = PromotionShowItem(
      id = 23,
      promotionShowId = 0,
      image = "null".toByteArray(),
      imageType = null,
      position = 1,
      originalPromotionId = 23,
      promotionType = BROCHURE,
      name = "Foo Bar",
      validFrom = null,
      validTo = null,
      url = null,
      tag = "NOWOSC!",
      searchBar = null,
      downloaded = true
    ),
    isFullyVisible = { true },
    onClick = {}
  )
}

@Preview
@Composable
private fun PromotionPreview() = AppTheme {
  // downloaded is false here, yet the type is PROMOTION, so no download button appears.
  PromotionItem(
    promotion = PromotionShowItem(
      id = 23,
      promotionShowId = 0,
      image = "null".toByteArray(),
      imageType = null,
      position = 1,
      originalPromotionId = 23,
      promotionType = PROMOTION,
      name = "Foo Bar",
      validFrom = null,
      validTo = null,
      url = null,
      tag = "NOWOSC!",
      searchBar = null,
      downloaded = false
    ),
    isFullyVisible = { true },
    onClick = {}
  )
}

/**
 * A standalone 18 dp black download icon, held as a composable lambda so it can be passed as slot
 * content.
 */
val downloadButtonLambda = @Composable {
    Icon(
        imageVector = Icons.Filled.Download,
        contentDescription = "Pobierz promocję",
        modifier = Modifier.size(18.dp),
        tint = Color.Black
    )
}

/**
 * Arguments are passed by position, so each value's meaning follows the parameter order of the
 * PromotionShowItem constructor.
 */
val promotionLambda = @Composable {
    PromotionItem(
        promotion = PromotionShowItem(
            1973L,
            9193L,
            null,
            null,
            null,
            1876,
            PromotionEnums.PromotionType.PROMOTION,
            null,
            null,
            null,
            null,
            "Lorem ipsum",
            null,
            false
        ),
        isFullyVisible = { true },
        onClick = {}
    )
}

/**
 * Differs from promotionLambda only in the BROCHURE type and a much longer text, which shows how
 * the tile lays out long content.
 */
val brochureLambda = @Composable {
    PromotionItem(
        promotion = PromotionShowItem(
            1973L,
            9193L,
            null,
            null,
            null,
            1876,
            PromotionEnums.PromotionType.BROCHURE,
            null,
            null,
            null,
            null,
            "Testowy tag Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            null,
            false
        ),
        isFullyVisible = { true },
        onClick = {}
    )
}
