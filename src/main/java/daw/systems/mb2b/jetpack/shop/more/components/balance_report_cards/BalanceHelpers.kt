/*
 * Picks the text colour for a balance: the theme's error colour for negative values, and textColor
 * otherwise, including for null.
 */
package daw.systems.mb2b.jetpack.shop.more.components.balance_report_cards

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import daw.systems.mb2b.jetpack.core.theme.textColor

@Composable
fun balanceColor(value: Int?): Color =
    when {
        (value != null) && (value < 0) -> MaterialTheme.colorScheme.error
        else -> textColor
    }
