package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Forwards its states and callbacks to FilterStatusDialog by reference, so both work on the same
 * MutableState instances.
 */
class TransactionHistoryScreenKtFilterStatusDialog3(
    private val filterState: MutableState<Unit>,
    private val onApply: () -> Unit,
    private val onClear: () -> Unit,
    private val statusState: MutableState<Unit>,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        FilterStatusDialog(
            filterState = filterState,
            onApply = onApply,
            onClear = onClear,
            statusState = statusState,
        )
    }
}
