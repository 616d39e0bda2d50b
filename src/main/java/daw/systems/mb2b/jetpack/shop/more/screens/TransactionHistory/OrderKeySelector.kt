/*
 * Supplies lazy-list item keys for orders, ignoring the index and deriving the key from the order
 * id through LazyKey.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object OrderKeySelector : (Int, Order) -> Any {
    /**
     * Lazy lists reject duplicate keys, so each order id must appear only once per list.
     */
    override fun invoke(index: Int, item: Order) = LazyKey(item.id).compositeKey()
}
