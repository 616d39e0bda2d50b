/*
 * Holds a shared lazy-list item lambda that draws a 1 dp primary-colored divider with 15 dp of
 * bottom padding, the same layout as the invoice details separator.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * List item showing a divider with space below it.
 */
internal val orderTranHistDetailsLambda: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(bottom = 15.dp)) {
        // Thickness and color are fixed here, so every list using this lambda gets an identical
        // separator.
        Divider(color = MaterialTheme.colorScheme.primary, thickness = 1.dp)
    }
}
