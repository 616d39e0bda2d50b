/*
 * Composable wrapper that shows CustomSnackbar bound to the details view model's
 * snackbarHostState, so any message shown through that host state is displayed here.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.InvoiceTranHistDetailsViewModel

/**
 * Snackbar displayed in the wrapped screen
 */
class InvoiceTranHistDetailsScreenSnackbar(
    private val viewModel: InvoiceTranHistDetailsViewModel
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() = CustomSnackbar(snackbarHostState = viewModel.snackbarHostState)

}
