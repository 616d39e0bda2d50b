/*
 * Draws one tappable list row: a leading icon, the title filling the middle, and an optional
 * trailing arrow. The whole 52 dp high row reacts to clicks by calling onClick. The icon is tinted
 * with the shared textColor, and its content description is the title.
 */
package daw.systems.mb2b.jetpack.shop.more.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.jetpack.core.theme.textColor

@Composable
fun MoreItem(
    icon: ImageVector,
    title: String,
    onClick: () -> Unit,
    showChevron: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = title,
            tint = textColor
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp).weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        if (showChevron) {
            Icon(
                imageVector = Icons.Filled.ArrowRight,
                contentDescription = ""
            )
        }
    }
}
