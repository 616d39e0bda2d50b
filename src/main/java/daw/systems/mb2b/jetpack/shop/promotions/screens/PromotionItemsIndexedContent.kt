/*
 * Draws one row of the promotions list from the pair at a given index, choosing the layout by the
 * show's type. A collection with a title gets a sticky header with a share button, and any other
 * show gets a plain 12dp gap. Below that, BLOCK and FOLDER show a single item card, COLLECTION
 * shows a pager carousel with indicators, and COLLECTION_PRODUCTS shows a row of the products
 * mapped to the first item's original promotion id. Visibility is reported through onItemVisible,
 * and the three shared MutableState values are passed unchanged into the product row.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowType.BLOCK
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowType.COLLECTION
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowType.COLLECTION_PRODUCTS
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowType.FOLDER
import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowShareType
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.core.components.HorizontalPagerIndicators
import daw.systems.mb2b.jetpack.core.components.StickyListHeader
import daw.systems.mb2b.jetpack.core.utilities.AnimatePagerScroll
import daw.systems.mb2b.jetpack.core.utilities.createPromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Product
import daw.systems.mb2b.jetpack.shop.promotions.components.PromotionItem

/**
 * Holds the full item list and callbacks so that one instance can render any row; the MutableState
 * fields are state owned by the caller and are only forwarded.
 */
internal class PromotionItemsIndexedContent(
  private val items: List<Pair<PromotionShow, List<PromotionShowItem>>>,
  private val promotionMapProvider: () -> Map<Int, List<Product>>?,
  private val onPromotionClick: (PromotionShowItem) -> Unit,
  private val onCollectionClick: (PromotionShowShareType?) -> Unit,
  private val onItemVisible: (PromotionShowItem?) -> Unit,
  private val isCompact: Boolean,
  private val isExpanded: Boolean,
  private val maxItems: Int,
  private val onProductSelected: (String) -> Unit,
  private val expandedSection: MutableState<Int?>,
  private val selectedIndex: MutableState<PromotionShowItem?>,
  private val hasScrolled: MutableState<Boolean>,
) {
  @Suppress("MagicNumber")
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    idx: Int,
  ) {
    // idx must be a valid index into items, otherwise the lookup throws.
    val (promotionShow, promotionShowItems) = items[idx]
    // Null when the show has no items; then the product lookup and the COLLECTION_PRODUCTS
    // visibility report both use null.
    val firstItem = promotionShowItems.firstOrNull()

    // Get products from map
    val productsForThisItem =
      promotionMapProvider()?.get(firstItem?.originalPromotionId)

    Column(
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The header needs both conditions; a collection without a title falls to the spacer branch.
      if (promotionShow.type in
        listOf(COLLECTION, COLLECTION_PRODUCTS) && promotionShow.title != null
      ) {
        // with header
        StickyListHeader(
          modifier = Modifier
            .padding(
              start = 12.dp,
              end = 12.dp,
              bottom = 4.dp,
            ),
          title = promotionShow.title,
          showBorder = true,
          content = PromotionsScreenShareButton(
            items = productsForThisItem,
            promotion = promotionShow,
            onShareClick = onPromotionClick,
            shareItems = promotionShowItems,
            onAllClick = onCollectionClick,
          ),
        )
      } else {
        Spacer(Modifier.height(12.dp))
      }

      // Types not listed here render nothing beyond the header or spacer above.
      when (promotionShow.type) {
        BLOCK, FOLDER -> {
          // An empty item list still renders a card, built from a default item with id 1.
          val promotionShowItem = promotionShowItems.firstOrNull()
            ?: createPromotionShowItem(id = 1L)

          // Single item
          LaunchedEffect(Unit) {
            // Keyed on Unit, so the report fires once when this row enters composition, not on
            // every recomposition.
            onItemVisible(promotionShowItem)
          }

          PromotionItem(
            modifier = Modifier
              .padding(start = 12.dp, end = 12.dp, bottom = 4.dp)
              .fillMaxWidth(),
            promotion = promotionShowItem,
            isFullyVisible = { true },
            onClick = { onPromotionClick(promotionShowItem) },
          )
        }

        COLLECTION -> {
          // Items are ordered by position before paging, so both the pager and the indicators
          // follow that order.
          val sortedItems = promotionShowItems.sortedBy { it.position }

          // Multiple items - use HorizontalPager for carousel,
          // starting near the middle on a page that shows the first item
          val pagerState = rememberPagerState(
            initialPage = if (sortedItems.size > 1) {
              // Integer division rounds down, so this gives the largest multiple of the size that
              // is not above 500. For 3 items, 500 / 3 = 166 and 166 * 3 = 498; for 7 items the
              // result is 497. With 0 or 1 item the else branch gives 0, which also avoids
              // dividing by zero.
              500 / sortedItems.size * sortedItems.size
            } else {
              0
            },
            pageCount = PagerPageCount(sortedItems),
          )

          // Auto-scroll if multiple items
          if (sortedItems.size > 1) {
            // A single item or an empty list never auto-scrolls.
            AnimatePagerScroll(idx, pagerState)
          }

          // animateContentSize animates the box when the pager's measured height changes between
          // pages.
          Box(
            modifier = Modifier
              .animateContentSize(),
            contentAlignment = Alignment.TopCenter,
          ) {
            // The page content is built with the pager state and the item list, and it reports
            // page changes through onItemVisible.
            HorizontalPager(
              state = pagerState,
              modifier = Modifier
                .fillMaxWidth(),
              contentPadding = PaddingValues(bottom = 4.dp),
              pageContent = PromotionsScreenPager(
                items = sortedItems,
                scope = scope,
                pagerState = pagerState,
                onPageChange = onItemVisible,
                onItemClick = onPromotionClick,
              ),
            )

            // As the second child of a TopCenter box, the indicators are drawn over the pager at
            // its top centre.
            HorizontalPagerIndicators(
              pagerState = pagerState,
              items = sortedItems,
            )
          }
        }

        COLLECTION_PRODUCTS -> {
          LaunchedEffect(Unit) {
            // May report null when the show has no items.
            onItemVisible(firstItem)
          }

          // Show products of the promotion
          if (productsForThisItem != null) {
            // With no products for the first item's promotion id, or no map at all, this section
            // shows nothing beneath the header.
            LazyRow(
              modifier = Modifier.fillMaxWidth(),
              contentPadding = PaddingValues(
                start = 12.dp,
                top = 2.dp,
                end = 12.dp,
                bottom = 8.dp,
              ),
              content = PromotionProductsRow(
                products = productsForThisItem,
                enabled = isCompact,
                highlighted = isExpanded,
                flags = maxItems,
                onClick = onProductSelected,
                promotion = firstItem,
                selectedProductId = expandedSection,
                selectedPromotion = selectedIndex,
                showDialog = hasScrolled,
              )::invoke,
            )
          }
        }

        else -> {}
      }
    }
  }
}
