/*
 * A suspending helper that forwards one promotion item to the item-click callback, so it can only
 * run inside a coroutine.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem

private suspend fun PromotionsScreenItemClickEffect(
    onItemClick: (PromotionShowItem) -> Unit,
    item: PromotionShowItem,
) {
    onItemClick(
        item
    )
}
