/*
 * Renders the shared custom snackbar bound to the view model's snackbar host state, so messages
 * shown through that state appear here.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable

import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class TransactionHistorySnackbar(private val viewModel: TransactionHistoryViewModelV2) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomSnackbar(snackbarHostState = viewModel.snackbarHostState)
    }
}
