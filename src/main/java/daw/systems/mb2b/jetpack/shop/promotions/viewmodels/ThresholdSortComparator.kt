/*
 * Sorts thresholds in ascending order by one number each: the converted amount, the value, or 0.0
 * for UNKNOWN.
 */
package daw.systems.mb2b.jetpack.shop.promotions.viewmodels

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThreshold

class ThresholdSortComparator : Comparator<ProductBundleThreshold> {
    override fun compare(o1: ProductBundleThreshold, o2: ProductBundleThreshold): Int {
        val value1 = when (o1.threshold.type) {
            // The amount is scaled by the first product's conversion factor, so an amount of 5
            // with factor 2.0 gives 10.0. This needs at least one product in the threshold.
            ProductBundleEnums.ThresholdType.AMOUNT -> o1.threshold.amount * o1.products.first().thresholdUnitConversionValue

            ProductBundleEnums.ThresholdType.VALUE -> o1.threshold.value
            ProductBundleEnums.ThresholdType.UNKNOWN -> 0.0
        }
        val value2 = when (o2.threshold.type) {
            ProductBundleEnums.ThresholdType.AMOUNT -> o2.threshold.amount * o2.products.first().thresholdUnitConversionValue

            ProductBundleEnums.ThresholdType.VALUE -> o2.threshold.value
            ProductBundleEnums.ThresholdType.UNKNOWN -> 0.0
        }
        // Ascending order, so 10.0 sorts after a VALUE threshold of 8.0, and UNKNOWN thresholds at
        // 0.0 sort first unless a key is negative.
        return compareValues(value1, value2)
    }
}
