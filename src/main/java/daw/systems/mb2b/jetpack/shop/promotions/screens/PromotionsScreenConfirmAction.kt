/*
 * Turns a two-argument confirm callback into a handler that takes only a cart result, and adds
 * whatever promotion item is selected at the moment the handler runs, which may be null.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.runtime.MutableState
import daw.systems.mb2b.Utilities.db.promotions.PromotionShowItem
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult

internal fun PromotionsScreenConfirmAction(
    onConfirm: (CartResult, PromotionShowItem?) -> Unit,
    selectedState: MutableState<PromotionShowItem?>,
): (CartResult) -> Unit = { result ->
    onConfirm(
        result,
        selectedState.value
    )
}
