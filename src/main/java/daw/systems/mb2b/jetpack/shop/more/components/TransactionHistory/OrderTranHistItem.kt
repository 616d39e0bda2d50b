/*
 * Draws the two card kinds of a transaction history list: one for an order and one for an invoice.
 * Each card takes a single record plus a Navigator, which Koin supplies unless the caller passes
 * one. A positive id does two things: it fills the card with labelled rows, and it lets a tap
 * navigate to a details route built from that id. Otherwise the card is an empty box of at least
 * 90dp, styled through conditionalShimmer with the same flag. Both cards share padding, elevation,
 * the 1:3 label-to-value row split and the two-decimal net/gross value line.
 */
package daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ConnectWithoutContact
import androidx.compose.material.icons.outlined.Inventory
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.withFirstLetterCapitalized
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer
import org.koin.compose.koinInject

/**
 * Shows one order as an icon column beside five labelled rows: number, status, creator, value and
 * order date. The route and the creator text are built from the order's id and ph fields.
 */
@Composable
fun OrderTranHistItem(
    orderItem: Order,
    navigator: Navigator = koinInject(),
) {
    // Only orders with a positive id are shown in detail and can be opened
    val enabled = orderItem.id > 0

    // The Card stays clickable whatever the id, so a tap on a placeholder only shows the ripple
    // and does nothing. For id 57 the route is "order_tran_hist_details/57".
    Card(
        onClick = { if (enabled) navigator.goToScreen("order_tran_hist_details/${orderItem.id}") },
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
    ) {
        // The 90dp minimum keeps a placeholder card from collapsing to zero height.
        // propagateMinConstraints = false leaves that minimum on the box itself, so the Row inside
        // keeps its own height and is centred.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 90.dp)
                .conditionalShimmer(
                    enabled
                ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
        ) {
            // When not enabled, no rows are composed and the box stays empty.
            if (enabled) {
                Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.padding(start = 7.dp, end = 15.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only a type exactly equal to "negocjacja" (case-sensitive) gets the
                        // contact icon; every other type, including other casings, gets the
                        // inventory icon.
                        val image = if (orderItem.type == "negocjacja") Icons.Filled.ConnectWithoutContact else Icons.Outlined.Inventory
                        val color = colorResource(id = R.color.bg_mid_dark)
                        // SrcIn paints every drawn pixel of the vector in the single resource
                        // colour, whatever colour the icon has on its own.
                        val colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)

                        // A null contentDescription marks the icon as decorative for accessibility
                        // services.
                        Image(
                            imageVector = image,
                            contentDescription = null,
                            modifier = Modifier.size(42.dp),
                            colorFilter = colorFilter
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Weights 0.25 and 0.75 split each row's width 1:3 between the label
                            // and the value; the same split is used in every row of both cards.
                            CustomText("Numer", modifier = Modifier.weight(0.25f))
                            CustomBoldText(orderItem.number, modifier = Modifier.weight(0.75f))
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            CustomText("Status", modifier = Modifier.weight(0.25f))
                            // The test uses the raw status, not the capitalised text shown below.
                            // Only the exact string "ZREALIZOWANE" is green, and any other value
                            // or casing is red.
                            val color = if (orderItem.status == "ZREALIZOWANE") colorResource(id = R.color.green) else colorResource(
                                id = R.color.red
                            )

                            CustomBoldText(
                                text = orderItem.status.withFirstLetterCapitalized(),
                                modifier = Modifier.weight(0.75f),
                                color = color
                            )
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            CustomText("Twórca", modifier = Modifier.weight(0.25f))

                            // Both a null ph and an empty ph count as having no creator. Then
                            // "Klient" is shown in red; otherwise ph itself is shown in orange.
                            // The two whens test the same condition, so text and colour always
                            // agree.
                            val text = when (orderItem.ph.isNullOrEmpty()) {
                                true -> "Klient"
                                else -> orderItem.ph
                            }
                            val color = when (orderItem.ph.isNullOrEmpty()) {
                                true -> colorResource(id = R.color.red)
                                else -> colorResource(id = R.color.orange)
                            }

                            CustomBoldText(
                                text = text,
                                modifier = Modifier.weight(0.75f),
                                color = color
                            )
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            CustomText("Wartość", modifier = Modifier.weight(0.25f))

                            // "%.2f" rounds to two decimals using the device's default locale, so
                            // the decimal separator can be a dot or a comma. For example, netTotal
                            // 100.0 and grossTotal 123.0 give "100.00zł (Netto) / 123.00zł
                            // (Brutto)" with a dot separator.
                            CustomBoldText(
                                "${"%.2f".format(orderItem.netTotal)}zł (Netto) / ${
                                    "%.2f".format(orderItem.grossTotal)
                                }zł (Brutto)", modifier = Modifier.weight(0.75f)
                            )
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            CustomText("Złożone", modifier = Modifier.weight(0.25f))
                            // The date is shown exactly as the order holds it, with no parsing or
                            // reformatting here.
                            CustomBoldText(orderItem.orderDate, modifier = Modifier.weight(0.75f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * The invoice card of the history list, laid out like the order card; a positive id opens the
 * invoice's details.
 */
@Composable
fun InvoiceTranHistItem(
    invoice: Invoice,
    navigator: Navigator = koinInject(),
) {
    // As with orders, only a positive id counts as a loaded invoice.
    val enabled = invoice.id > 0
    // Builds the details route from the id, for example "invoice_tran_hist_details/8". Like the
    // order card, this Card is clickable even when it is not enabled.
    Card(
        onClick = { if (enabled) navigator.goToScreen("invoice_tran_hist_details/${invoice.id}") },
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
    ) {
        // Unlike the order card, this Box leaves propagateMinConstraints at its default and draws
        // no icon column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 90.dp)
                .conditionalShimmer(enabled),
            contentAlignment = Alignment.Center,
        ) {
            // An invoice with a non-positive id composes no rows, leaving only the 90dp box.
            if (enabled) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    Row {
                        CustomText("Numer", modifier = Modifier.weight(0.25f))
                        CustomBoldText(invoice.number, modifier = Modifier.weight(0.75f))
                    }
                    Row {
                        CustomText("Status", modifier = Modifier.weight(0.25f))
                        // Invoice status is always drawn in CustomBoldText's default colour; no
                        // status value changes the colour here.
                        CustomBoldText(invoice.status.withFirstLetterCapitalized(), modifier = Modifier.weight(0.75f))
                    }
                    Row {
                        CustomText("Wartość", modifier = Modifier.weight(0.25f))
                        // Formatting matches the order card: two decimals, locale-dependent
                        // separator, net value first and gross value after the slash.
                        CustomBoldText(
                            "${"%.2f".format(invoice.netTotal)}zł (Netto) / ${"%.2f".format(invoice.grossTotal)}zł (Brutto)",
                            modifier = Modifier.weight(0.75f)
                        )
                    }
                    Row {
                        CustomText("Data", modifier = Modifier.weight(0.25f))
                        CustomBoldText(invoice.invoiceDate, modifier = Modifier.weight(0.75f))
                    }
                }
            }
        }
    }
}
