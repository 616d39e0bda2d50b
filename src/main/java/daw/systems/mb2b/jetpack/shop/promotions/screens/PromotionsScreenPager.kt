/*
 * Builds the content lambda for each page of a pager that repeats endlessly. Each page maps to an
 * item, reports that item once, and draws it at the parent's full width with horizontal padding.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.promotions.components.PromotionItem

/**
 * items must not be empty, because the page number is taken modulo its size. For example, page 7
 * with 3 items shows item 1.
 */
internal fun PromotionsScreenPager(
    items: List<PromotionShowItem>,
    scope: LazyItemScope,
    pagerState: PagerState,
    onPageChange: (PromotionShowItem) -> Unit,
    onItemClick: (PromotionShowItem) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->

    // Pages repeat endlessly, so the page number wraps around the item list
    val index = page % items.size

    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it fires once when the page enters composition. It does
        // not fire again if items change while the page stays composed.
        onPageChange(items[index])
    }

    PromotionItem(
        modifier = with(scope) { Modifier.fillParentMaxWidth() }
            .padding(horizontal = 12.dp),
        promotion = items[index],
        isFullyVisible = { pagerState.layoutInfo.visiblePagesInfo.any { it.index == page } },
        onClick = {
            onItemClick(items[index])
        },
    )
}
