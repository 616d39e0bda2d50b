/*
 * Draws a product's unit table: a bold header row of four labels, then one UnitRowLambda row for
 * each entry in units, in list order. The class is a composable function object, so an instance
 * can be passed wherever a @Composable () -> Unit is expected and is drawn by calling it. The
 * header cells and the data cells all use equal weights, which keeps the columns aligned. Changing
 * the cell count or weights on only one side would misalign them. An empty list draws only the
 * header.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString

internal class ProductSpecsRows(private val units: List<Units>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(start = 2.dp, end = 2.dp,
                top = 16.dp, bottom = 8.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One bold bodyLarge style is built once and shared by all four header cells.
                val style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                AutosizeTextString(
                    modifier = Modifier.weight(1f, true),
                    text = "Jednostka",
                    style = style
                )
                AutosizeTextString(
                    modifier = Modifier.weight(1f, true),
                    text = "Ilość",
                    style = style
                )
                AutosizeTextString(
                    modifier = Modifier.weight(1f, true),
                    text = "Waga netto [kg]",
                    style = style
                )
                AutosizeTextString(
                    modifier = Modifier.weight(1f, true),
                    text = "Waga brutto [kg]",
                    style = style
                )
            }
            units.forEach {
                // Each row gets its own SelectionContainer, so a text selection stays within one
                // unit row. The row object is built and invoked in the same step.
                SelectionContainer { UnitRowLambda(it)() }
            }
        }
    }
}
