/*
 * Supplies lazy-list item keys for order positions from the article id alone, ignoring the index.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object OrderPositionKeySelector : (Int, OrderPosition) -> Any {
    /**
     * Two positions with the same article id would produce equal keys, which a lazy list does not
     * allow.
     */
    override fun invoke(index: Int, item: OrderPosition) = LazyKey(item.articleId).compositeKey()
}
