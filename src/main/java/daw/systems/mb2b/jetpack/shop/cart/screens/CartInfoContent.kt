/*
 * Lays out the cart summary bar: a price column on the left, then a row of fading and toggle
 * controls. The price column shows the chosen price kind first and the other below it, followed by
 * an animated details area built by cartDetailsContent. One MutableState, expandedState, drives
 * the details transition and the info icon, and the info button writes to it. hideDetails hides
 * both the info panel and the clear-cart button; the panel also needs showDetails or showTooltip.
 * Clearing goes through clearCartButton with infoState.
 */
package daw.systems.mb2b.jetpack.shop.cart.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.components.CustomTooltip
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.shop.cart.models.LogisticPrices

@Composable
fun CartInfoContent(
    hideDetails: Boolean,
    showDetails: Boolean,
    showTooltip: Boolean,
    expandedState: MutableState<Boolean>,
    isNetPrice: Boolean,
    price: NetGrossPrice,
    netLabel: String,
    grossLabel: String,
    prices: LogisticPrices,
    content: @Composable () -> Unit,
    pageIndex: Int,
    discount: Double?,
    itemCount: Int,
    onDismiss: () -> Unit,
    showInfo: Boolean,
    infoState: MutableState<Boolean>
) {
    // The row fills the available space, and the smaller end padding keeps the icon buttons close
    // to the edge.
    Row(
        Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the price column whatever width the trailing controls leave.
        Column(
            Modifier
                .padding(vertical = 8.dp)
                .weight(1f), Arrangement.Top, Alignment.Start
        ) {
            // isNetPrice picks which figure leads: when it is true, net comes first and gross
            // second; when it is false, the order is reversed.
            Row(
                Modifier.padding(bottom = 4.dp)
            ) {
                Text(
                    if (isNetPrice) "Cena netto:" else "Cena brutto:",
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    (if (isNetPrice) price.net else price.gross).toPrice() + " zł",
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // This row mirrors the first, so both prices are always shown and only their order
            // changes.
            Row(
                modifier = Modifier
            ) {
                Text(
                    if (isNetPrice) "Cena brutto:" else "Cena netto:",
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    (if (isNetPrice) price.gross else price.net).toPrice() + " zł",
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Transitions the details area each time expandedState flips between collapsed and
            // expanded.
            AnimatedContent(
                targetState = expandedState.value,
                modifier = Modifier.fillMaxSize(),
                label = ""
            ) {
                cartDetailsContent(
                    netLabel = netLabel,
                    grossLabel = grossLabel,
                    hideDetails = hideDetails,
                    prices = prices,
                    content = content,
                    isNetPrice = isNetPrice,
                    pageIndex = pageIndex,
                    discount = discount,
                    itemCount = itemCount
                )
            }
        }
        // The panel is visible only when details are not hidden and showDetails or showTooltip is
        // set. For example, hideDetails=false, showDetails=false and showTooltip=true shows it.
        AnimatedVisibility(
            visible = !hideDetails && (showDetails || showTooltip),
            enter = fadeIn(),
            exit = fadeOut()
        ) { cartInfoPanel(onDismiss, pageIndex, showTooltip, showInfo) }
        // The clear-cart button fades out whenever hideDetails is true.
        AnimatedVisibility(
            visible = !hideDetails,
            enter = fadeIn(),
            exit = fadeOut()
        ) { CustomTooltip(text = "Wyczyść koszyk") { clearCartButton(infoState) } }
        CustomTooltip(text = "Więcej informacji") {
            // Toggling expandedState recomposes the AnimatedContent above and switches this icon.
            IconButton(
                onClick = {
                    expandedState.value = !expandedState.value
                },
            ) {
                // A filled icon marks the expanded state and an outlined icon the collapsed one;
                // the content description is the same for both.
                Icon(
                    if (expandedState.value)
                        Icons.Default.Info
                    else
                        Icons.Outlined.Info,
                    contentDescription = "Zmniejsz informacje o koszyku",
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
