/*
 * Wraps one bundle threshold with its index so that invoking it renders BundleThreshold, passing
 * the index unchanged as the displayed number.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.Composable
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThreshold

class BundleThresholdContent(
    private val threshold: ProductBundleThreshold,
    private val index: Int,
    private val changed: Int
) {
    @Composable
    operator fun invoke() = BundleThreshold(threshold = threshold, thresholdNumber = index)
}
