/*
 * Draws a button label: a centered text in bodyLarge, set to the given color and medium weight. It
 * is an extension on RowScope, so it fits a content slot that provides a Row receiver, such as a
 * Material button's content. The changed value is stored, but invoke does not read it.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class TransactionHistoryScreenKtMyOutlinedButton2(
    private val changed: Int,
    private val color: Color,
    private val text: String
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = color,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
