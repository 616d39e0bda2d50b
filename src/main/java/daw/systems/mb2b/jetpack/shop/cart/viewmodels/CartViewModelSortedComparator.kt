/*
 * Sorts bundle thresholds in ascending order on one numeric scale. A VALUE threshold uses its
 * value, and an AMOUNT threshold uses its amount times the first product's
 * thresholdUnitConversionValue. Both arguments are cast to ProductBundleThreshold, so any other
 * type throws ClassCastException.
 */
package daw.systems.mb2b.jetpack.shop.cart.viewmodels

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThreshold

class CartViewModelSortedComparator : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val conversionAbcValue =
            (o1 as ProductBundleThreshold).threshold.let {
                when (it.type) {
                    ProductBundleEnums.ThresholdType.VALUE -> it.value
                    // first() throws if an AMOUNT threshold has no products; for example, amount 3
                    // with conversion 2.5 gives 7.5, which sorts after a VALUE threshold of 5.0.
                    ProductBundleEnums.ThresholdType.AMOUNT -> it.amount * o1.products.first().thresholdUnitConversionValue
                    // EMPTY thresholds compare as 0.0, so they sort before any positive
                    // threshold.
                    ProductBundleEnums.ThresholdType.EMPTY -> 0.0
                }
            }
        val conversionZyxValue =
            (o2 as ProductBundleThreshold).threshold.let {
                when (it.type) {
                    ProductBundleEnums.ThresholdType.VALUE -> it.value
                    ProductBundleEnums.ThresholdType.AMOUNT ->
                        o2.products.first().thresholdUnitConversionValue * it.amount

                    ProductBundleEnums.ThresholdType.EMPTY -> 0.0
                }
            }
        // Equal converted values return 0, so thresholds that tie keep no defined order between
        // them.
        return conversionAbcValue.compareTo(conversionZyxValue)
    }
}
