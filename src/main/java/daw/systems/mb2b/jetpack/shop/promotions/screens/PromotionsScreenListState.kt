/*
 * Wraps a list state in a lambda that reads the possibly null list on each call, not once when it
 * is built.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow

private fun PromotionsScreenListState(listState: State<List<PromotionShow>?>) = {
    listState.value
}
