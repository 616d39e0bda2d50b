/*
 * Binds a filter list, the two callbacks and a visibility flag into one composable call to
 * FilterStatusDialog. This class only passes values through and keeps no logic of its own.
 * onConfirm goes in as saveToFilterCheckList, onCancel as cancelFilterStatusDialog, and
 * filterState as copiedList.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.shop.more.viewmodels.TransactionHistory.ActiveStatus

class TransactionHistoryScreenKtFilterStatusDialog3(
    private val filterState: MutableState<List<ActiveStatus>>,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val showStatusFilterDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        FilterStatusDialog(
            showStatusFilterDialog = showStatusFilterDialog,
            saveToFilterCheckList = onConfirm,
            cancelFilterStatusDialog = onCancel,
            copiedList = filterState,
        )
    }
}
