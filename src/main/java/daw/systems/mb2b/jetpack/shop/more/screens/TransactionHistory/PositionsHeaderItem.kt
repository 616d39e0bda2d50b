/*
 * Provides two headers over DropDownHeader with different captions: a class for invoice positions
 * and a LazyItemScope extension for order positions, both driven by a caller-owned boolean state.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.DropDownHeader

class PositionsHeaderItem(
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = DropDownHeader(text = "Pozycje na fakturze", showContentList = state)

}

/**
 * Header for the positions section. The caller owns state, which is passed to DropDownHeader.
 */
@Composable
fun LazyItemScope.PositionsHeaderItem(state: MutableState<Boolean>) {
    // Unlike the class of the same name, this caption refers to positions on orders rather than on
    // the invoice.
    DropDownHeader(text = "Pozycje na zamówieniach", showContentList = state)
}

