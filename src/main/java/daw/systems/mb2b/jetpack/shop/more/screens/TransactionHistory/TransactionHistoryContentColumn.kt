/*
 * Lays out the given content in a column that fills the available space, stacking children from
 * the top and aligning them to the start.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class TransactionHistoryContentColumn(
    private val changed: Int,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.Companion.fillMaxSize()
        ) {
           // Content is emitted inside the column scope, so its children stack vertically.
           content()
        }
    }
}
