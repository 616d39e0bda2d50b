/*
 * Renders the composable TransactionHistoryScreen for the given view model. The changed and
 * defaults values are kept as fields, but invoke does not read them.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class TransactionHistoryScreen12(
    private val viewModel: TransactionHistoryViewModelV2,
    private val changed: Int,
    private val defaults: Int
) {
    @Composable
    operator fun invoke() {
        TransactionHistoryScreen(viewModel = viewModel)
    }
}
