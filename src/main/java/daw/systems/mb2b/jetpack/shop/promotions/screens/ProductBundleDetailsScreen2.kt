package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.jetpack.shop.promotions.viewmodels.ProductBundlesViewModel

internal class ProductBundleDetailsScreen2(
    private val bundlesViewModel: ProductBundlesViewModel,
    private val bundleId: Long,
)
{
    /**
     * Each call loads the bundle details for the id fixed at construction.
     */
    operator fun invoke() = bundlesViewModel.initializeBundleDetails(bundleId)
}
