/*
 * Keys order position rows by articleId through LazyKey and ignores the index, so positions that
 * share an articleId get equal keys.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.jetpack.core.utilities.LazyKey

object OrderPositionKeyFunction : (Int, OrderPosition) -> Any {
    override fun invoke(index: Int, item: OrderPosition): Any = LazyKey(item.articleId).compositeKey()
}
