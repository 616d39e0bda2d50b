/*
 * Holds a shared lazy-list item lambda that draws a 1 dp primary-colored divider, with 15 dp of
 * padding under it from the enclosing column.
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
internal val invoiceTranHistDetailsLambda: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(bottom = 15.dp)) {
        // The color is read from MaterialTheme during composition, so it follows the color scheme
        // around the list.
        Divider(color = MaterialTheme.colorScheme.primary, thickness = 1.dp)
    }
}
