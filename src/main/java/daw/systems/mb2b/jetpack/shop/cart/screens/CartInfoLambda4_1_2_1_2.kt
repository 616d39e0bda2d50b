/*
 * Draws the packages icon, picking its outline or filled style and its tint from the selected and
 * highlighted flags.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewAgenda
import androidx.compose.material.icons.outlined.ViewAgenda
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import daw.systems.mb2b.jetpack.core.theme.onSurfaceColor

internal class CartInfoLambda4_1_2_1_2(
    private val selected: Boolean,
    private val highlighted: Boolean,
) {
    @Composable
    public operator fun invoke(): Unit {
        // The outlined icon appears only when neither flag is set; otherwise the icon is filled.
        // For the tint, highlighted wins over selected, so only selected-without-highlighted gets
        // onSurfaceColor. For example, selected and highlighted both true gives a filled icon in
        // the outline color.
        Icon(imageVector = if(!selected && !highlighted) Icons.Outlined.ViewAgenda else Icons.Filled.ViewAgenda, contentDescription = "Otwórz pakiety", tint = if(highlighted) MaterialTheme.colorScheme.outline else if(selected) onSurfaceColor else MaterialTheme.colorScheme.outline)
    }
}
