/*
 * Shows a label through AutosizeTextString and makes it clickable. A click passes the label's
 * text, as it is at click time, to onClick, and a long click does nothing. The click handler is
 * remembered per onClick and label pair, so recompositions with the same lambdas reuse one
 * ConsumeSupplierAction.
 */
package daw.systems.mb2b.jetpack.shop.core.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.theme.textColor

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ShopNavigationItem(
    onClick: (String) -> Unit,
    label: () -> String,
) {
    AutosizeTextString(
        modifier =
            Modifier.combinedClickable(
                onClick = remember(onClick, label) {
                    ConsumeSupplierAction(
                        supplier = label,
                        consumer = onClick,
                    )
                },
                onLongClick = ShopNavigationNoOpAction,
            ),
        text = label(),
        style = MaterialTheme.typography.bodyMedium,
        fontSize = 16.sp,
        color = textColor,
    )
}
