/*
 * Wraps composable content in a vertical column and appends a fixed empty spacer below it.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private fun PromotionsScreenContentFrame(
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    Column {
        content()
        // Modifier.size sets both width and height, so this reserves a 64 dp square under the
        // content.
        Spacer(
            modifier = Modifier.size(64.dp)
        )
    }
}
