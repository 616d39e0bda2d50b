/*
 * Places the given composable content in a column that fills the available space. The content is
 * stacked from the top and aligned to the start edge.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

// Screen content laid out in a column.
class OrderTranHistDetailsScreenContentColumn(
    private val flags: Int,
    private val content: @Composable (() -> Unit)
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize()
        ) {
            // The content runs inside the column scope, so its children stack vertically in call
            // order.
            content()
        }
    }
}
