/*
 * Builds a cart row's lazy list key from its product id and bundle id, ignoring the index;
 * ProductVisibilityCheck matches the same string.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object ProductBundleItemKey : (Int, CartProducts) -> Any {
    override fun invoke(index: Int, item: CartProducts): Any = LazyKey("c_${item.productId}_${item.productBundleId}").compositeKey()
}
