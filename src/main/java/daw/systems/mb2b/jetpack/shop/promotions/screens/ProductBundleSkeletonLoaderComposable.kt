/*
 * Renders ProductBundleSkeletonLoader from a composable context and holds no state.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.Composable

private class ProductBundleSkeletonLoaderComposable
{
    @Composable
    operator fun invoke()
    {
        ProductBundleSkeletonLoader()
    }
}
