package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus

/**
 * Forwards its states and callbacks to FilterStatusDialog by reference, so both work on the same
 * MutableState instances.
 */
class TransactionHistoryScreenKtFilterStatusDialog3(
    private val filterState: MutableState<List<ActiveStatus>>,
    private val onApply: () -> Unit,
    private val onClear: () -> Unit,
    private val showStatusFilterDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        FilterStatusDialog(
            showStatusFilterDialog = showStatusFilterDialog,
            saveToFilterCheckList = onClear,
            cancelFilterStatusDialog = onApply,
            copiedList = filterState,
        )
    }
}
