/*
 * Provides three RowScope composable lambdas, each drawing one fixed uppercase label in the
 * theme's labelMedium style, for use as button content inside a row.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * As a RowScope extension, this lambda fits only row-scoped content slots, such as the content
 * parameter of a Material3 Button.
 */
val rejectButtonLambda: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "ODRZUĆ", style = MaterialTheme.typography.labelMedium)
}

val acceptButtonLambda: @Composable RowScope.() -> Unit =@Composable {
    Text(text = "AKCEPTUJ", style = MaterialTheme.typography.labelMedium)
}

val counterOfferButtonLambda: @Composable RowScope.() -> Unit =@Composable {
    Text(text = "ZŁÓŻ KONTROFERTĘ", style = MaterialTheme.typography.labelMedium)
}
