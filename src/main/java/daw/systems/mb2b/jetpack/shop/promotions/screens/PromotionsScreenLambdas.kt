/*
 * Supplies RowScope content: the fixed text "Więcej" in the labelLarge style, recoloured to the
 * theme's primary colour.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@get:Composable
val moreButtonLambda: (@Composable RowScope.() -> Unit)
    get() = {
        Text(
            text = "Więcej",
            style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary),
        )
    }
