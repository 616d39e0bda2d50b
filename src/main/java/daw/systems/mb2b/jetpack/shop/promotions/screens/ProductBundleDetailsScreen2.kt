package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel

private class ProductBundleDetailsScreen2(
    private val bundlesViewModel: ProductBundlesViewModel,
    private val bundleId: Long,
)
{
    /**
     * Each call runs loadBundle for the id fixed at construction.
     */
    operator fun invoke() = bundlesViewModel.loadBundle(bundleId)
}
