/*
 * A suspending helper that passes the current, possibly null, promotion value from a state to a
 * change callback.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.State
import daw.systems.mb2b.Utilities.db.promotions.PromotionShow

private suspend fun PromotionsScreenContentChangeEffect(
    onChange: (PromotionShow?) -> Unit,
    state: State<PromotionShow?>,
) {
    onChange(
        state.value
    )
}
