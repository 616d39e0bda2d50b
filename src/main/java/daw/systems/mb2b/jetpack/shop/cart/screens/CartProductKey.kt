/*
 * Keys a cart row by product id and bundle id, so 5 and 2 give 5_2; this matches the string
 * ProductVisibleCheck compares against.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object CartProductKey : (Int, CartProducts) -> Any {
    override fun invoke(index: Int, item: CartProducts): Any {
        val idStr = "${item.productId}_${item.productBundleId}"
        return LazyKey(idStr).compositeKey()
    }
}
