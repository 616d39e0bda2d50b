/*
 * Copies the current number from countState into the view model's pageIndex, and toInt truncates,
 * so 3.7 becomes 3.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.State
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.TransactionHistoryViewModelV2

class TransactionHistoryScreen2(
    private val countState: State<Number>,
    private val viewModel: TransactionHistoryViewModelV2
) {
    suspend operator fun invoke() {
        viewModel.pageIndex = countState.value.toInt()
    }
}
