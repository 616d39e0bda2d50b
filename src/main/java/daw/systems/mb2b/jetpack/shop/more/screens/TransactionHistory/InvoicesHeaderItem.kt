/*
 * Builds the header row of the invoice section, handing the caller's MutableState to
 * DropDownHeader so that both share one flag.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.DropDownHeader

@Composable
fun LazyItemScope.InvoicesHeaderItem(state: MutableState<Boolean>) {
    DropDownHeader(text = "Faktury przypisane do zamówienia", showContentList = state)
}
