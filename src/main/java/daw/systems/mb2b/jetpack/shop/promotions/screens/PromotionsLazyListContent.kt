/*
 * Fills a LazyList with one entry per promotion show, drawing each entry with a single shared
 * PromotionItemsIndexedContent instance. The item list is read from its provider once per invoke,
 * and that same list is both passed to the row renderer and used for itemsIndexed, so every index
 * refers to the same snapshot.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.Utilities.db.promotions.PromotionEnums.PromotionShowShareType
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.products.models.Product

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed directly as a lazy list's
 * content block.
 */
internal class PromotionsLazyListContent(
  private val itemsProvider: () -> List<Pair<PromotionShow, List<PromotionShowItem>>>,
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
) : (LazyListScope) -> Unit {
  override fun invoke(
    listScope: LazyListScope,
  ) {
    // The provider is called once here, so the item count and the rows looked up by index cannot
    // differ within one pass.
    val localItems = itemsProvider()
    // These local copies are what the renderer receives; the item lambda below captures only the
    // renderer, not this object.
    val localPromotionMapProvider = promotionMapProvider
    val localOnPromotionClick = onPromotionClick
    val localOnCollectionClick = onCollectionClick
    val localOnItemVisible = onItemVisible
    val localIsCompact = isCompact
    val localIsExpanded = isExpanded
    val localMaxItems = maxItems
    val localOnProductSelected = onProductSelected
    val localExpandedSection = expandedSection
    val localSelectedIndex = selectedIndex
    val localHasScrolled = hasScrolled

    // One renderer is built per invoke and shared by every item in the list.
    val content = PromotionItemsIndexedContent(
      items = localItems,
      promotionMapProvider = localPromotionMapProvider,
      onPromotionClick = localOnPromotionClick,
      onCollectionClick = localOnCollectionClick,
      onItemVisible = localOnItemVisible,
      isCompact = localIsCompact,
      isExpanded = localIsExpanded,
      maxItems = localMaxItems,
      onProductSelected = localOnProductSelected,
      expandedSection = localExpandedSection,
      selectedIndex = localSelectedIndex,
      hasScrolled = localHasScrolled,
    )

    // The item value is ignored, because the renderer reads items[idx] from the same list itself.
    listScope.itemsIndexed(
      items = localItems,
      itemContent = { idx, _ -> content(this, idx) },
    )
  }
}
