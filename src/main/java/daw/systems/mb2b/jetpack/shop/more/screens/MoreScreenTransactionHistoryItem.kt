/*
 * Adds a lazy-list entry with a note icon and the title "Historia transakcji". A click passes the
 * string "transaction_history" to onNavigate, and the caller decides how to navigate.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.more.components.MoreItem

@Composable
internal fun LazyItemScope.MoreScreenTransactionHistoryItem(onNavigate: (String) -> Unit) {
        MoreItem(
            icon = Icons.Filled.EventNote,
            title = "Historia transakcji",
            onClick = { onNavigate("transaction_history") }
        )
    }
