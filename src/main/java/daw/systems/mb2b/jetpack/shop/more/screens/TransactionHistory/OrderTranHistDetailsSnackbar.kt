/*
 * Shows a CustomSnackbar tied to the view model's snackbarHostState, so messages posted to that
 * host state appear in this snackbar.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.components.CustomSnackbar
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.OrderTranHistDetailsViewModel

// Snackbar composable lambda content.
class OrderTranHistDetailsSnackbar(
    private val viewModel: OrderTranHistDetailsViewModel
) {

    @Composable
    operator fun invoke() {
        CustomSnackbar(snackbarHostState = viewModel.snackbarHostState)
    }
}
