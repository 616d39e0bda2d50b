/*
 * Suspend effect body that passes the quantity and the optional negotiation to the view model's
 * initializeBottomSheet.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.jetpack.shop.cart.viewmodels.CartBottomSheetViewModel

import kotlinx.coroutines.CoroutineScope

class CartBottomSheetNegotiationEffect(
    private val viewModel: CartBottomSheetViewModel,
    private val quantity: Int?,
    private val negotiation: ActiveNegotiationV3?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // quantity!! throws NullPointerException when quantity is null, so a value must be
        // supplied; negotiation may stay null.
        viewModel.initializeBottomSheet(quantity!!, negotiation)
    }
}
