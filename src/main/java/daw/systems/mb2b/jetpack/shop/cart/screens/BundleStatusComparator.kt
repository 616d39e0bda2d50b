/*
 * Orders bundles so that those with ERROR status come first.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums

private class BundleStatusComparator : Comparator<ProductBundle> {
    /**
     * Booleans order false before true, so an ERROR bundle (false) sorts ahead of the others; a
     * null contractorInfo counts as non-error.
     */
    override fun compare(b1: ProductBundle, b2: ProductBundle) = compareValues(
        b1.contractorInfo?.status != ProductBundleEnums.BundleStatus.ERROR,
        b2.contractorInfo?.status != ProductBundleEnums.BundleStatus.ERROR
    )
}
