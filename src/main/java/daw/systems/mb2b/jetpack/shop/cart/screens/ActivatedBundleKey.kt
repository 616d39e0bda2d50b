/*
 * Builds the lazy-list key from the bundle id alone and ignores the index; the prefix must match
 * the string ActivatedBundleVisibleCheck compares against.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object ActivatedBundleKey : (Int, ProductBundle) -> Any {
    override fun invoke(index: Int, item: ProductBundle): Any {
        val idStr = "activated_bundle_${item.bundle.id}"
        return LazyKey(idStr).compositeKey()
    }
}
