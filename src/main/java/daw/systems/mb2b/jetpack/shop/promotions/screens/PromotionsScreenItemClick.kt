/*
 * Binds one promotion item to a click callback, giving a no-argument handler.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem

private fun PromotionsScreenItemClick(
    onClick: (PromotionShowItem) -> Unit,
    item: PromotionShowItem,
): () -> Unit = {
    onClick(
        item
    )
}
