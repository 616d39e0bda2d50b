/*
 * Renders one negotiation from the shop's negotiation list as a card, in a swipe-to-delete form
 * and in a plain form with a header and an extra content slot. Both outer composables work out net
 * and gross totals for the negotiated and the original price, then hand them with the negotiation
 * to NegotiationItemContent, which draws status, quantity, prices and comments. The card body is
 * drawn only when the caller's visibility check passes and the negotiation has a positive id.
 * NegotiationItemExpandableContent shows the offer history below a card and, for a merchant
 * proposal, lets the client reject, accept or send a counter-offer, all through one callback.
 */
package daw.systems.mb2b.jetpack.shop.negotiations.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.ProposalsEnum
import daw.systems.mb2b.Utilities.db.ActiveNegotiationV3
import daw.systems.mb2b.Utilities.db.NegotiationRealization
import daw.systems.mb2b.Utilities.formatToDate
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.components.CustomLabeledTextField
import daw.systems.mb2b.jetpack.core.components.CustomTooltip
import daw.systems.mb2b.jetpack.core.models.NetGrossPrice
import daw.systems.mb2b.jetpack.core.theme.backgroundColor
import daw.systems.mb2b.jetpack.core.theme.getOutlineColor
import daw.systems.mb2b.jetpack.core.theme.getSurfaceVariantColor
import daw.systems.mb2b.jetpack.core.theme.primaryColor
import daw.systems.mb2b.jetpack.core.utilities.toDisplayString
import daw.systems.mb2b.jetpack.core.utilities.toDoubleValue
import daw.systems.mb2b.jetpack.core.utilities.toQuantityString
import daw.systems.mb2b.jetpack.core.utilities.toTaxMultiplier
import daw.systems.mb2b.jetpack.core.utilities.withLoadingState
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationReply
import daw.systems.mb2b.jetpack.shop.negotiations.models.NegotiationWithHistory
import daw.systems.mb2b.jetpack.shop.products.components.ProductImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Swipeable list row: a full end-to-start swipe fades the card out over 300 ms and only then calls
 * onDelete; the send icon is shown because onSendClick is always passed on, and taps reach onClick
 * only while the card is expanded.
 */
@Composable
fun NegotiationItem(
    modifier: Modifier = Modifier,
    negotiation: ActiveNegotiationV3,
    onClick: () -> Unit,
    onSendClick: () -> Unit,
    onDelete: () -> Unit,
    isNetto: Boolean,
    isFullyVisible: () -> Boolean,
    showImage:Boolean
) {
    // confirmValueChange is not a suspend lambda, so the delayed delete has to run in this
    // composition-bound scope; leaving the composition cancels a pending delete.
    val scope = rememberCoroutineScope()
    // isFullyVisible is read on every recomposition, so the card switches between its full body
    // and its bare minimum-height box as that answer changes; a non-positive negotiationId keeps
    // it collapsed.
    val isExpanded = isFullyVisible() && negotiation.negotiationId > 0

    // Order total is unit price × quantity × conversion value, with gross scaled by the tax
    // multiplier. Example: price 10.0, quantity 3.0, conversionValue 2.0 gives net 60.0, and gross
    // is 60.0 times the multiplier from tax. A null conversionValue turns both totals into 0.0.
    val priceWrapped = NetGrossPrice(
        net = negotiation.negotiationPrice * negotiation.productQuantity * (negotiation.conversionValue ?: 0.0),
        gross = negotiation.tax.toTaxMultiplier() * (negotiation.negotiationPrice * negotiation.productQuantity * (negotiation.conversionValue ?: 0.0))
    )

    // Same formula on originalPrice, giving the struck-through totals that the card shows before
    // the negotiated ones.
    val originalPriceWrapped = NetGrossPrice(
        net =  (negotiation.conversionValue ?: 0.0) * (negotiation.originalPrice * negotiation.productQuantity),
        gross =  negotiation.tax.toTaxMultiplier() * (negotiation.originalPrice * negotiation.productQuantity * (negotiation.conversionValue ?: 0.0))
    )

    // Local flag that drives the fade-out; it is set only by the swipe handler, and remember keeps
    // it for as long as this row stays in the composition.
    val isVisible = remember { mutableStateOf(true) }

    // Only EndToStart is accepted; any other target value returns false, so the box does not
    // settle there.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { dismissValue ->
            if (dismissValue == SwipeToDismissBoxValue.EndToStart) {
                // Order matters: hiding first starts the 300 ms fade, the equal delay waits it
                // out, and onDelete runs last so the item leaves the list after the animation
                // instead of vanishing mid-fade.
                scope.launch {
                    isVisible.value = false
                    delay(300)
                    onDelete()
                }
                // Returning true lets the swipe state settle as dismissed while the coroutine
                // above carries out the fade and delete.
                true
            } else false
        },
        // Dismiss only after swiping the whole distance
        positionalThreshold = { it }
    )

    // The 300 ms exit here must match the delay in the swipe handler, or onDelete fires before or
    // after the fade ends.
    AnimatedVisibility(
        visible = isVisible.value,
        exit = fadeOut(animationSpec = tween(durationMillis = 300))
    ) {
        // Start-to-end swipes are turned off, so only the right-hand side is ever revealed; that
        // is why the delete icon sits at CenterEnd of the background.
        SwipeToDismissBox(
            state = dismissState,
            modifier = modifier,
            enableDismissFromStartToEnd = false,
            backgroundContent = {
                Surface(
                    modifier = Modifier.padding(vertical = 8.dp).fillMaxSize(),
                    color = MaterialTheme.colorScheme.primary,
                    shape = MaterialTheme.shapes.medium
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
                        Icon(
                            Icons.Default.Delete,
                            contentDescription = "Delete Icon",
                            modifier = Modifier.padding(8.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        ) {
            // The empty content slot means this row never shows anything below the standard body.
            NegotiationItemContent(
                onClick = { if (isExpanded) onClick() },
                onSendClick = onSendClick,
                isExpanded = isExpanded,
                negotiation = negotiation,
                negotiationPrice = priceWrapped,
                originalPrice = originalPriceWrapped,
                isNetto = isNetto,
                showImage = showImage,
                content = {}
            )
        }
    }
}

/**
 * Non-swipeable variant used where extra content goes under the card: it shows the code and
 * creation date header, has no send button because onSendClick is null, and appends content inside
 * the expanded body.
 */
@Composable
fun NegotiationItemCard(
    modifier: Modifier = Modifier,
    negotiation: ActiveNegotiationV3,
    onClick: () -> Unit,
    isNetto: Boolean,
    isFullyVisible: () -> Boolean,
    showImage:Boolean,
    content: @Composable () -> Unit = {}
) {
    // Same expansion rule as NegotiationItem: the visibility callback must return true and the id
    // must be positive.
    val isExpanded = isFullyVisible() && negotiation.negotiationId > 0

    // Same totals as in NegotiationItem with the tax multiplier applied last; net = price ×
    // quantity × conversion value, 0.0 when conversionValue is null.
    val priceWrapped = NetGrossPrice(
        net = negotiation.negotiationPrice * negotiation.productQuantity * (negotiation.conversionValue ?: 0.0),
        gross = (negotiation.negotiationPrice * negotiation.productQuantity * (negotiation.conversionValue ?: 0.0)) * negotiation.tax.toTaxMultiplier()
    )

    val originalPriceWrapped = NetGrossPrice(
        net =  (negotiation.conversionValue ?: 0.0) * (negotiation.originalPrice * negotiation.productQuantity),
        gross =  negotiation.tax.toTaxMultiplier() * (negotiation.originalPrice * negotiation.productQuantity * (negotiation.conversionValue ?: 0.0))
    )


    // onClick is wrapped so taps on a collapsed card are ignored even though the Card stays
    // clickable.
    NegotiationItemContent(
        modifier = modifier,
        onClick = { if (isExpanded) onClick() },
        onSendClick = null,
        isExpanded = isExpanded,
        negotiation = negotiation,
        negotiationPrice = priceWrapped,
        originalPrice = originalPriceWrapped,
        isNetto = isNetto,
        showImage = showImage,
        showHeader = true, // Set to true to show negotiation code and creation date
        content = content

    )
}

/**
 * Draws the card body from a negotiation and precomputed totals; callers decide expansion and
 * click gating, and this composable only reads isExpanded to choose between the full layout and
 * the empty box.
 */
@Composable
fun NegotiationItemContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onSendClick: (() -> Unit)? = null,
    isExpanded: Boolean,
    negotiation: ActiveNegotiationV3,
    negotiationPrice: NetGrossPrice,
    originalPrice: NetGrossPrice,
    isNetto: Boolean,
    showImage:Boolean,
    showHeader: Boolean = false,
    content: @Composable () -> Unit
) {
    // The Card always takes clicks; any ignoring of taps happens in the onClick the caller passes.
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(3.dp)
    ) {
        // The 150 dp minimum height keeps a collapsed card the same rough size as a filled one,
        // and withLoadingState gets the same isExpanded flag that gates the body below.
        Box(modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 150.dp).withLoadingState(isExpanded)) {
            // When not expanded nothing is drawn inside the box, including the content slot.
            if (isExpanded) {
                Column(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.Center) {
                    if (showHeader) {
                        Row(
                            modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column {
                                Text(text = "Kod negocjacji:", style = MaterialTheme.typography.bodyLarge)
                                AutosizeTextString(text = "${negotiation.code}", style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold))
                            }
                            Column {
                                Text(text =  "Data utworzenia:", style = MaterialTheme.typography.bodyLarge)
                                AutosizeTextString(text = formatToDate(negotiation.createdAt), style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold))
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The image takes weight 1 against the text column's weight 4, so with an
                        // image the text gets four fifths of the row; without one the text column
                        // and send button share the full width.
                        if(showImage) {
                            ProductImage(modifier = Modifier.weight(1f).aspectRatio(1f), productId = negotiation.productId)
                        }
                        Column(modifier = Modifier.padding(horizontal = 8.dp).weight(4f)) {
                            // A negotiation in CLIENT_PROPOSAL_AWAITING gets no status line at
                            // all, while other unlisted values still draw a Text with an empty
                            // string.
                            if (negotiation.negotiationResult != ProposalsEnum.CLIENT_PROPOSAL_AWAITING) {
                                val resultText = when (negotiation.negotiationResult) {
                                    ProposalsEnum.CLIENT_PROPOSAL -> "Oczekujące na odpowiedź kupca"
                                    ProposalsEnum.MERCHANT_PROPOSAL -> "Oczekujące na Twoją odpowiedź"
                                    ProposalsEnum.MERCHANT_ACCEPTED -> "Zaakceptowane przez kupca"
                                    ProposalsEnum.CLIENT_ACCEPTED -> "Zaakceptowane przez klienta"
                                    ProposalsEnum.MERCHANT_REJECTED -> "Odrzucone przez kupca"
                                    ProposalsEnum.CLIENT_REJECTED -> "Odrzucone przez klienta"
                                    else -> ""
                                }
                                // MERCHANT_PROPOSAL has a label above but no colour case, so it
                                // falls to backgroundColor along with any other unlisted value.
                                val color = when (negotiation.negotiationResult) {
                                    ProposalsEnum.CLIENT_PROPOSAL -> primaryColor
                                    ProposalsEnum.MERCHANT_ACCEPTED, ProposalsEnum.CLIENT_ACCEPTED -> getSurfaceVariantColor()
                                    ProposalsEnum.MERCHANT_REJECTED, ProposalsEnum.CLIENT_REJECTED -> getOutlineColor()
                                    else -> backgroundColor
                                }
                                Text(text = resultText, style = MaterialTheme.typography.labelSmall.copy(color = color))
                            }
                            AutosizeTextString(text = negotiation.productName, style = MaterialTheme.typography.labelSmall, maxLines = 3)
                        }
                        // Only NegotiationItem supplies a send callback; NegotiationItemCard
                        // passes null, so the icon is left out there.
                        if (onSendClick != null) {
                            CustomTooltip(text = "Wyślij negocjację") {
                                IconButton(onClick = onSendClick) {
                                    Icon(Icons.Default.Send, contentDescription = null)
                                }
                            }
                        }
                    }
                    Row {
                        Text(text = "Ilość: ", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                        Text("${negotiation.productQuantity.toQuantityString()} ${negotiation.unit}", style = MaterialTheme.typography.bodyMedium)
                    }
                    Row {
                        // Unit prices as stored, with no quantity, conversion or tax applied: the
                        // original price struck through, then the negotiated one.
                        Text(text = "Cena podstawowa:  ", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                        Text(text = "${negotiation.originalPrice.toPrice()} zł", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.LineThrough))
                        Text(text = "  ${negotiation.negotiationPrice.toPrice()} zł", style = MaterialTheme.typography.bodyMedium)
                    }
                    Row {
                        // The first totals row shows the mode chosen by isNetto and the next row
                        // the other one. Example: isNetto true gives "netto" with the net totals
                        // here and "brutto" with the gross totals below; false swaps the two rows.
                        Text(text = "Wartość zamówienia (${if (isNetto) "netto" else "brutto"}):  ", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                        Text(text = "${(if (isNetto) originalPrice.net else originalPrice.gross).toPrice()} zł", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.LineThrough))
                        Text(text = "  ${(if (isNetto) negotiationPrice.net else negotiationPrice.gross).toPrice()} zł", style = MaterialTheme.typography.bodyMedium)
                    }
                    Row {
                        Text(text = "Wartość zamówienia (${if (isNetto) "brutto" else "netto"}):  ", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                        Text(text = "${(if (isNetto) originalPrice.gross else originalPrice.net).toPrice()} zł", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.LineThrough))
                        Text(text = "  ${(if (isNetto) negotiationPrice.gross else negotiationPrice.net).toPrice()} zł", style = MaterialTheme.typography.bodyMedium)
                    }
                    // Null and blank comments both skip the row, so an all-space comment draws
                    // nothing.
                    negotiation.negotiationComment?.let {
                        if(it.isNotBlank()) {
                            Row {
                                Text(text = "Komentarz do negocjacji:  ", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                                // Only a comment exactly equal to "Ostateczna oferta" is drawn in
                                // the error colour; any other text, even one differing by case or
                                // spacing, uses the normal style.
                                Text(
                                    text = it,
                                    style = if (it == "Ostateczna oferta") MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error) else MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    }
                    negotiation.orderComment?.let {
                        if(it.isNotBlank()) {
                            Row {
                                Text(text = "Komentarz do wysyłki:  ", style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
                                Text(text = it, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                    // The caller's slot is placed last inside the expanded column, so it shows up
                    // only while the card is expanded.
                    content()

                }
            }
        }
    }
}

/**
 * The part of a negotiation card that opens on a tap: the history of offers and, while the
 * negotiation waits for the client's answer (a merchant proposal), reject, accept and a
 * counter-offer with its price, quantity and comment.
 */
@Composable
fun NegotiationItemExpandableContent(
    expanded: Boolean,
    item: NegotiationWithHistory,
    onNegotiationAction: (ProposalsEnum?, ActiveNegotiationV3, NegotiationReply?) -> Unit
) {
    // expanded only animates this block in and out; the history and form state below are
    // remembered only while the block stays in the composition.
    AnimatedVisibility(visible = expanded) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // Only history entries of type NegotiationRealization are listed, each with the
            // negotiation's unit; entries of any other type are skipped without notice.
            item.history.filterIsInstance<NegotiationRealization>().forEach {
                NegotiationHistoryItem(it, item.negotiation.unit)
            }
            // The answer controls exist only while the negotiation is a merchant proposal, meaning
            // it waits for the client.
            if (item.negotiation.negotiationResult == ProposalsEnum.MERCHANT_PROPOSAL) {
                // remember has no keys, so the fields are seeded once from the current price and
                // quantity and then keep the user's edits; a later change in item does not reset
                // them while this block stays composed.
                val price = remember { mutableStateOf(item.negotiation.negotiationPrice.toDisplayString()) }
                val quantity = remember { mutableStateOf(item.negotiation.productQuantity.toDisplayString()) }
                val comment = remember { mutableStateOf("") }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Reject and accept send their ProposalsEnum with a null reply, because they
                    // carry no new price or quantity.
                    Button(onClick = { onNegotiationAction(ProposalsEnum.CLIENT_REJECTED, item.negotiation, null) }, content = rejectButtonLambda)
                    Button(onClick = { onNegotiationAction(ProposalsEnum.CLIENT_ACCEPTED, item.negotiation, null) }, content = acceptButtonLambda)
                }
                // The price field holds raw text; it is parsed only when the counter-offer button
                // is pressed, so partial input while typing is never converted.
                CustomLabeledTextField(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    value = price.value,
                    onValueChange = { price.value = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    placeholder = "Proponowana cena (netto)"
                )
                CustomLabeledTextField(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    value = quantity.value,
                    onValueChange = { quantity.value = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    placeholder = "Ilość (${item.negotiation.unit})"
                )
                CustomLabeledTextField(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    value = comment.value,
                    onValueChange = { comment.value = it },
                    singleLine = true,
                    placeholder = "Komentarz dla kupca"
                )
                // A counter-offer is marked by a null ProposalsEnum and carries a NegotiationReply
                // built from the parsed price and quantity plus the comment, which may be empty.
                Button(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    onClick = {
                        onNegotiationAction(
                            null,
                            item.negotiation,
                            NegotiationReply(price.value.toDoubleValue(), quantity.value.toDoubleValue(), comment.value)
                        )
                    },
                    content = counterOfferButtonLambda
                )
            }
        }
    }
}
