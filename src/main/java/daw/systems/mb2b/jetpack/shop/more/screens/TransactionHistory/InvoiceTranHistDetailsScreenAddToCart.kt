/*
 * Accept action of the add-to-cart dialog: sends all order positions to the shop view model as one
 * cart edit and tracks progress through the details view model's flags.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import android.util.Log
import daw.systems.mb2b.jetpack.core.utilities.sampleUnits
import daw.systems.mb2b.jetpack.shop.cart.models.CartResult
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopViewModel
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.InvoiceTranHistDetailsViewModel

/**
 * Action after dialog has been accepted
 */
class InvoiceTranHistDetailsScreenAddToCart(
    private val shopViewModel: ShopViewModel,
    private val viewModel: InvoiceTranHistDetailsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.isPositionsLoading.value = true
        // Each position maps to a CartResult with its article id, quantity and a sampleUnits copy
        // renamed to its unit; details loading clears once this call returns, apart from the
        // callback.
        shopViewModel.editCartItems(
            cartResults = viewModel.positions.value.map { orderPos ->
                CartResult(
                    productId = orderPos.articleId,
                    amount = orderPos.quantity,
                    unit = sampleUnits.copy(name = orderPos.articleUnit)
                )
            }
        ) { editInfo ->
            if (editInfo != null) {
                viewModel.editInfo.value = editInfo
                viewModel.isPositionsLoading.value = false
                // Saving is raised only when edit info arrives.
                viewModel.isSaving.value = true
            } else {
                Log.e("mb2b: InvoiceTranHistDetailsScreen", "callback result is null")
                viewModel.isPositionsLoading.value = false
            }
        }.also { viewModel.isDetailsLoading.value = false }
    }

}
