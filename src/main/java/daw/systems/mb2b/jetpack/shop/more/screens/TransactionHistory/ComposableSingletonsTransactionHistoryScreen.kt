/*
 * Defines top-level composable lambdas for the transaction history screen: a tab row, an
 * add-to-cart icon and two button labels. Being top-level values, one instance of each is shared
 * by every caller. The labels take a RowScope receiver, so they fit row-scoped content slots such
 * as a button's.
 */
package daw.systems.mb2b.jetpack.shop.more.screens.TransactionHistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.R
import daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory.TransactionHistoryTabRow

/**
 * Tab row at the top of the transaction history screen.
 */
internal val tabRowLambda = @Composable {
    // The tab row is 54 dp high and takes the width it is given.
    TransactionHistoryTabRow(
        modifier = Modifier.height(54.dp)
    )
}

/**
 * The vector drawable is loaded on each composition, and the tint and size come from Icon's
 * defaults.
 */
val iconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_add_shopping_cart_24),
        contentDescription = "",
    )
}

/**
 * Zero padding leaves spacing to the enclosing button, and the label uses the primary color in
 * labelLarge style.
 */
val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "ANULUJ",
        modifier = Modifier.padding(0.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * This label is styled like the cancel label, so the two buttons match and only the text differs.
 */
val confirmButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "ZATWIERDŹ",
        modifier = Modifier.padding(0.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
    )
}
