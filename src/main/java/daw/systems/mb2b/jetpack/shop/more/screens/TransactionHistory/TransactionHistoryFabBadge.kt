/*
 * Draws a badged icon whose badge text comes from a provider remembered per text value, so a new
 * provider is created only when the text changes.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import daw.systems.mb2b.jetpack.core.components.BadgedIcon

class TransactionHistoryFabBadge(private val text: String?) : @Composable ()-> Unit {
    @Composable
    override fun invoke() {
        BadgedIcon(
            badgeText = remember(text) { TextProvider(text) },
            icon = iconLambda
        )
    }
}
