/*
 * Renders a tab label on a single line, based on labelMedium. When the tab is selected or
 * child-selected it is bold black at 12sp; otherwise it is normal weight in textColor at 11sp.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import daw.systems.mb2b.jetpack.core.models.BottomNavItem
import daw.systems.mb2b.jetpack.core.theme.textColor

class NavItemLabel(
    private val navItem: BottomNavItem,
    private val isSelected: Boolean,
    private val isChildSelected: Boolean,
) {
    @Composable
    fun Content() {
        // Overflow is Visible, so a long label is not ellipsized and may draw past the item
        // bounds.
        Text(
            text = navItem.label,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(
                color = if (isSelected || isChildSelected) Color.Black else textColor,
                fontSize = if (isSelected || isChildSelected) 12.sp else 11.sp,
                fontWeight = if (isSelected || isChildSelected) FontWeight.Bold else FontWeight.Normal,
            ),
        )
    }
}
