/*
 * Renders the collapsible header for orders linked to an invoice, handing the caller-owned boolean
 * state to DropDownHeader, which uses it to show or hide the list.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.DropDownHeader

class OrdersHeaderItem(
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DropDownHeader(text = "Zamówienia przypisane do faktury", showContentList = state)
    }
}
