/*
 * Suspend block that hands the promotion to the callback when it is non-null and does nothing
 * otherwise. It ignores its CoroutineScope argument.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import kotlinx.coroutines.CoroutineScope

internal class PromotionItemCallback(
    private val item: PromotionShowItem?,
    private val callback: (PromotionShowItem) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        item?.let(callback)
    }
}
