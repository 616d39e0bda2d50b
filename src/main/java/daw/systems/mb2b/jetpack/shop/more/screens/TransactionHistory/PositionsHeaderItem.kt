package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.dropDownHeader

class PositionsHeaderItem(
    private val state: MutableState<Boolean>
) {
    /**
     * Same as OrdersHeaderItem with another title; the caller owns the state it passes on.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = dropDownHeader(title = "Pozycje na fakturze", state = state)

}
