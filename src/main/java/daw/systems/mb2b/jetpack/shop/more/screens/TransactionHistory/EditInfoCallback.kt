package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import android.util.Log
import daw.systems.mb2b.jetpack.shop.core.viewmodels.ShopEditInfo
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel

/**
 * Callback invoked after determining result of editing shop data.
 *
 * The result contains either result data or in case of error null.
 */
class EditInfoCallback(
    private val viewModel: OrderTranHistDetailsViewModel
) : (ShopEditInfo?) -> Unit {

    override fun invoke(result: ShopEditInfo?) {
        // A null result only logs and hides details; editInfo and invoicesVisible keep their
        // earlier values.
        if (result == null) {
            Log.e("mb2b: OrderTranHistDetailsScreen", "callback result is null")
            viewModel.detailsVisible.value = false
        }
        else {
            // editInfo is set before invoicesVisible turns true, so invoices open with the new
            // result.
            viewModel.editInfo.value = result
            viewModel.detailsVisible.value = false
            viewModel.invoicesVisible.value = true
        }
    }
}
