/*
 * Provides two slot lambdas for the multiple-products bottom sheet: a primary-coloured close label
 * for a button row and a 48 dp spacer for a lazy list.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val closeButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
        "ZAMKNIJ",
        style = MaterialTheme.typography.labelLarge.copy(
            color =
            MaterialTheme.colorScheme.primary
        )
    )
}

/**
 * The LazyItemScope receiver means this fits only an item slot of a lazy list.
 */
val bottomSpacer: @Composable (LazyItemScope.() -> Unit) = @Composable {
    Spacer(modifier = Modifier.height(48.dp))
}
