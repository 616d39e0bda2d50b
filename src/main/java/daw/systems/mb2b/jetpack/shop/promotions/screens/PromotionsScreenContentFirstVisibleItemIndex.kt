package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.lazy.LazyListState

/**
 * Reads the index of the first visible item of [listState].
 */
internal fun PromotionsScreenContentFirstVisibleItemIndex(
    listState: LazyListState,
): () -> Int = { listState.firstVisibleItemIndex }
