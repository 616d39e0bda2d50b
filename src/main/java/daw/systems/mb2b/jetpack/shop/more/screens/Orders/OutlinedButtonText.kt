/*
 * Returns RowScope content for a button's content slot that draws the label as centred,
 * medium-weight text in a fixed red colour.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.Orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun OutlinedButtonText(text: String): @Composable() (RowScope.() -> Unit) {
    return {
        Text(
            text = text,
            style = MaterialTheme.typography.labelMedium.copy(
                color = Color(0xFFC00400),
                fontWeight = FontWeight.Medium,
            ),
            textAlign = TextAlign.Center
        )
    }
}
