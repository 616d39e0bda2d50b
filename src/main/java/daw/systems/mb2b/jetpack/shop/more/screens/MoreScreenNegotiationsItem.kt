/*
 * Adds a list entry for use inside a lazy item scope, with a contact icon and the title
 * "Negocjacje". A click on it passes the string "negotiations" to onNavigate, so the caller
 * decides what navigation means.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ConnectWithoutContact
import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.more.components.MoreItem

@Composable
internal fun LazyItemScope.MoreScreenNegotiationsItem(onNavigate: (String) -> Unit) {
        MoreItem(
            icon = Icons.Filled.ConnectWithoutContact,
            title = "Negocjacje",
            onClick = { onNavigate("negotiations") }
        )
    }
