/*
 * Adds a lazy-list entry with a shop icon and the title "Informacje o sklepie". A click hands the
 * string "shop_info" to onNavigate, and the caller decides how to navigate.
 */
package daw.systems.mb2b.jetpack.shop.more.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shop2
import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.shop.more.components.MoreItem

@Composable
internal fun LazyItemScope.MoreScreenShopInfoItem(onNavigate: (String) -> Unit) {
        MoreItem(
            icon = Icons.Filled.Shop2,
            title = "Informacje o sklepie",
            onClick = { onNavigate("shop_info") }
        )
    }
