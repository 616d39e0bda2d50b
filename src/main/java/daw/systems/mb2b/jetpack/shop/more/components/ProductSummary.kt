package daw.systems.mb2b.jetpack.shop.more.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Row content for a button: a primary-coloured "close" label with no padding of its own.
 */
internal val productSummaryLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "ZAMKNIJ",
        modifier = Modifier.padding(0.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
