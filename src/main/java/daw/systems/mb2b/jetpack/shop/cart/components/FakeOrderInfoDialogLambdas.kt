/*
 * Holds the dialog's confirm label as a stored composable, in large label typography with the
 * theme's onSurface color.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver fits the content slot of Material 3 buttons.
 */
internal val fakeOrderInfoDialogLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "OK",
        style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.onSurface)
    )
}
