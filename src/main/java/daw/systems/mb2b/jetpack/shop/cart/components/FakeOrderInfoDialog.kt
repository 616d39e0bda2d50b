/*
 * Renders a card that reports the state of the last submitted order from an OrdersStatus value.
 * The status chooses each piece: PENDING shows a progress spinner and a waiting message, SUCCESS a
 * green check icon, a title and an acceptance text, and NOT_SUCCESS a red error icon, a title and
 * the server's message. The caller's onClick is wired only to the Ok button, which appears once
 * the status is no longer PENDING, so a pending card offers no way to dismiss itself here.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import daw.systems.mb2b.Utilities.OrderStatusType
import daw.systems.mb2b.Utilities.db.OrdersStatus

/**
 * Keeps no state of its own, so any change of the shown result must arrive as a new orderStatus
 * from the caller.
 */
@Composable
internal fun FakeOrderInfoDialog(
    orderStatus: OrdersStatus,
    onClick: () -> Unit,
) {
    ElevatedCard(
        modifier = Modifier,
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 6.dp)
    ) {
        // After 24.dp of padding, the column takes 80% of the width left to it and centres every
        // child horizontally.
        Column(
            modifier = Modifier.padding(24.dp).fillMaxWidth(0.8f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner and the icons below never appear together: PENDING draws only the
            // spinner, and the other two statuses draw only their icon.
            if (orderStatus.status == OrderStatusType.PENDING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(58.dp),
                    color = MaterialTheme.colorScheme.tertiary
                )
            }
            // PENDING falls into the else branch and draws no icon.
            when (orderStatus.status) {
                OrderStatusType.SUCCESS -> {
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = "Wysłano",
                        tint = Color(0xFF43A047)
                    )
                }

                OrderStatusType.NOT_SUCCESS -> {
                    Icon(
                        imageVector = Icons.Filled.Error,
                        contentDescription = "Błąd",
                        tint = Color(0xFFE53935)
                    )
                }

                else -> Unit
            }

            // The title is left out while pending, and its inner else yields an empty string for
            // any other status.
            if (orderStatus.status != OrderStatusType.PENDING) {
                Text(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                    text = when (orderStatus.status) {
                        OrderStatusType.SUCCESS -> "Sukces ostatniego zamówienia"
                        OrderStatusType.NOT_SUCCESS -> "Błąd ostatniego zamówienia"
                        else -> ""
                    }
                )
            }

            // This when has no else, so it compiles only because it covers every OrderStatusType
            // value. Adding a new status makes this a compile error until a message is chosen for
            // it here.
            Text(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 13.sp
                ),
                text = when (orderStatus.status) {
                    OrderStatusType.SUCCESS -> "Twoje zamówienie zostało przyjęte do realizacji"
                    // A null message falls back to a generic unexpected-error text, so the body is
                    // never empty on failure.
                    OrderStatusType.NOT_SUCCESS -> orderStatus.message ?: "Wystąpił nieoczekiwany błąd podczas składania zamówienia"
                    OrderStatusType.PENDING -> "Trwa oczekiwanie na odpowiedź serwera w sprawie złożonego zamówienia..."
                }
            )

            // Like the title, the right-aligned Ok button is hidden while pending.
            if (orderStatus.status != OrderStatusType.PENDING) {
                Row(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = onClick,
                        content = {
                            Text(
                                text = "Ok"
                            )
                        }
                    )
                }
            }
        }
    }
}
