package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Fills a lazy list with the loading layout: a skeleton item, two sticky headers, then a skeleton
 * list.
 */
private object ProductBundleSkeletonLoaderContent : (LazyListScope) -> Unit {
    /**
     * stickyHeader needs the experimental foundation opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(it: LazyListScope) {
        it.item { SkeletonLoader() }
        it.stickyHeader { CartHeader() }
        it.stickyHeader { BundleHeader() }
        it.item { SkeletonList() }
    }
}
