/*
 * Draws one unit as a row of four equal-weight cells: the name, the formatted conversion value,
 * and the net and gross weights, each formatted after dividing by 1000. As a @Composable () ->
 * Unit, one instance is created for each unit and invoked right away by ProductSpecsRows, which
 * supplies the matching four-cell header.
 */
package daw.systems.mb2b.jetpack.shop.products.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.db.Units
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.utilities.formatNumber

internal class UnitRowLambda(private val unit: Units) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // fillMaxWidth lets each weight(1f, true) cell take a quarter of the full row width, the
        // same split the header row uses.
        Row(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AutosizeTextString(
                modifier = Modifier.weight(1f, true),
                text = unit.name,
                style = MaterialTheme.typography.bodyLarge
            )
            // conversionValue goes through formatNumber without scaling, unlike the two weight
            // cells below.
            AutosizeTextString(
                modifier = Modifier.weight(1f, true),
                text = formatNumber(unit.conversionValue),
                style = MaterialTheme.typography.bodyLarge
            )
            // weights are divided by 1000 to match the kilogram columns of the header
            AutosizeTextString(
                modifier = Modifier.weight(1f, true),
                text = formatNumber(unit.netWeight / 1000),
                style = MaterialTheme.typography.bodyLarge
            )
            // Uses the same scaling as the net weight, so a stored 5000 reaches formatNumber as 5.
            AutosizeTextString(
                modifier = Modifier.weight(1f, true),
                text = formatNumber(unit.grossWeight / 1000),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
