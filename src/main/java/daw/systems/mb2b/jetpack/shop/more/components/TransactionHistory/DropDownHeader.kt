/*
 * Shared Compose building blocks for the order and invoice history screens: a collapsible section
 * header, an arrow indicator, cards for invoices, orders and order positions, and two titleMedium
 * text helpers. The header and arrow share a MutableState<Boolean> owned by the caller; tapping
 * the header flips it, and the caller decides from the same state whether to show the list below.
 * Each card calls its isFullyVisible lambda once per composition and uses that one result both for
 * conditionalShimmer and for whether any content is drawn. Invoice and order cards navigate
 * through Navigator with a route that ends in the item id; the order-position card has no click
 * action and shows net prices as a large whole part with a small fraction.
 */
package daw.systems.mb2b.jetpack.shop.more.components.TransactionHistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.R
import daw.systems.mb2b.Utilities.Invoice
import daw.systems.mb2b.Utilities.Order
import daw.systems.mb2b.Utilities.OrderPosition
import daw.systems.mb2b.jetpack.core.navigation.Navigator
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer
import daw.systems.mb2b.jetpack.shop.products.components.ProductImage
import org.koin.compose.koinInject

//Common elements for both Order history and Invoice history

@Composable
fun CustomBoldText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = MaterialTheme.typography.titleMedium.fontSize,
    color: Color = Color.Unspecified
)
{
    // The style is titleMedium with bold weight, and fontSize defaults to titleMedium's own size,
    // so a call with defaults changes only the weight; the default Color.Unspecified leaves the
    // colour to Text's own fallback.
    Text(text = text, modifier = modifier,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold, fontSize = fontSize, color = color)
    )
}

/**
 * Emits a divider, a row and a divider straight into the caller's layout with no wrapping
 * container, so they stack vertically only when the caller places them in a Column or similar
 * parent.
 */
@Composable
fun DropDownHeader(text: String,showContentList:MutableState<Boolean>)
{
        Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.tertiary)
            // The clickable modifier comes before padding, so the 11dp padded area also responds
            // to taps, and the whole row width toggles showContentList.
            Row(
                modifier = Modifier
                    .clickable { showContentList.value = !showContentList.value }
                    .fillMaxWidth()
                    .padding(11.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // The title is 1.2 times titleMedium; for example, a 16sp titleMedium gives
                // 19.2sp.
                CustomBoldText(
                    text,
                    fontSize = MaterialTheme.typography.titleMedium.fontSize * 1.2
                )
                // The arrow has no click handler of its own, so a tap on it reaches the row's
                // clickable and toggles the same state.
                DropDownMenuButton(showContentList)
            }
        Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.tertiary)

}

/**
 * Draws the toggle indicator only; it never changes showContentList itself.
 */
@Composable
fun DropDownMenuButton(showContentList:MutableState<Boolean>)
{
    // Reading showContentList.value here makes the icon recompose on every toggle; true (list
    // shown) maps to the down arrow and false to the up arrow.
    val systemButton = when (showContentList.value) {
        true -> Icons.Filled.KeyboardArrowDown
        false -> Icons.Filled.KeyboardArrowUp
    }
    // The border is applied before size, so the circle outline is drawn around the final 30dp icon
    // bounds.
    Icon(
        imageVector = systemButton,
        contentDescription = "",
        modifier = Modifier
            .border(
                1.dp,
                MaterialTheme.colorScheme.tertiary,
                CircleShape
            )
            .size(30.dp),
        tint = MaterialTheme.colorScheme.tertiary

    )

}


/**
 * navigator defaults to the Koin-provided instance, so callers normally pass only the invoice and
 * the visibility lambda.
 */
@Composable
fun InvoiceItemDropDownList(item: Invoice,navigator: Navigator= koinInject(),isFullyVisible:()->Boolean)
{
    // Captured once so the shimmer flag and the content check below use the same value in one
    // composition pass.
    val isVisible = isFullyVisible()
    // Builds the route from the invoice id; for example, id 42 gives
    // "invoice_tran_hist_details/42".
    Card(
        onClick = {
            navigator.goToScreen("invoice_tran_hist_details/${item.id}")
        },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 4. dp)
    ) {
        // The 60dp minimum height keeps the box at a stable size when isVisible is false and
        // nothing is drawn inside it.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .defaultMinSize(minHeight = 60.dp)
                .conditionalShimmer(isVisible),
            contentAlignment = Alignment.Center
        ) {
            // When not visible the box stays empty apart from what conditionalShimmer adds, so the
            // card keeps its height but shows no invoice data.
            if (isVisible) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.padding(start = 10.dp, end = 20.dp)
                    ) {
                        // The invoice drawable is tinted with the history_icon colour resource,
                        // which overrides the image's own colours.
                        Image(
                            painter = painterResource(id = R.drawable.invoices),
                            contentDescription = "",
                            modifier = Modifier.size(42.dp),
                            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.history_icon)),
                        )
                    }
                    Row {
                        // The two trailing spaces in the label separate it from the bold number
                        // that follows in the same row.
                        CustomText(text = "Numer faktury  ")
                        CustomBoldText(text = item.number)
                    }
                }
            }
        }
    }
}

/**
 * Same layout and visibility handling as the invoice card, but with the order route and icon;
 * navigator comes first, so item and isFullyVisible must be passed by name whenever navigator is
 * left to its default.
 */
@Composable
fun OrderItemDropDownList(navigator: Navigator = koinInject(),item: Order,
    isFullyVisible:()->Boolean)
{
    val isVisible = isFullyVisible()
    // For example, order id 7 navigates to "order_tran_hist_details/7".
    Card(onClick = {navigator.goToScreen("order_tran_hist_details/${item.id}") },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
        ) {

        // Same 60dp minimum height as the invoice card, so order and invoice rows match in size
        // while hidden.
        Box(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .conditionalShimmer(isVisible), contentAlignment = Alignment.Center
        ) {
            if (isVisible)
            {
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                ) {
                    Column (verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.padding(start = 10.dp, end = 20.dp))
                    {
                        // Here the modifier is passed positionally as Image's third parameter; it
                        // is the same 42dp size as in the invoice card.
                        Image(
                            painter = painterResource(id = R.drawable.order_history),
                            contentDescription = "",
                            Modifier.size(42.dp),
                            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.history_icon)),
                        )
                    }
                    // The label's trailing spaces work the same way as in the invoice card.
                    Row {
                        CustomText(text = "Numer zamówienia  ")
                        CustomBoldText(text = item.number)
                    }
                }
            }
        }
    }
}

/**
 * Takes no Navigator and the card has no onClick, so order positions only display data.
 */
@Composable
fun OrderPositionItemDropDownList(item: OrderPosition, isFullyVisible:()->Boolean)
{
    val isVisible = isFullyVisible()
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 4. dp),
    ) {

        // The minimum height is 90dp rather than 60dp to fit the 60dp product image plus padding
        // while the content is hidden.
        Box(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .defaultMinSize(minHeight = 90.dp)
            .conditionalShimmer(isVisible), contentAlignment = Alignment.Center
        ) {
            if (isVisible)
            {
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(10.dp)
                ) {
                    Column (verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.padding(end = 10.dp)){
                        // The image is loaded by articleId through ProductImage.
                        ProductImage(modifier = Modifier.size(60.dp), productId = item.articleId)
                    }
                    // After the image column, the remaining width is split 2.7:1 between the text
                    // column and the price column; for example, 370dp remaining gives about 270dp
                    // and 100dp.
                    Column (verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start, modifier = Modifier.weight(2.7f)){
                        CustomBoldText(text = item.articleName)
                        // The quantity and unit are joined with a space and shown at 1.5 times
                        // titleSmall.
                        CustomBoldText(text = "${item.quantity} ${item.articleUnit}", fontSize = MaterialTheme.typography.titleSmall.fontSize * 1.5)
                        CustomText(text = "VAT ${item.vatRate}")
                    }
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End, modifier = Modifier.weight(1f)) {
                        // Prices are shown as a full-size whole part followed by a half-size fraction
                        val netPriceFormatted = "%.2f".format(item.netPrice)
                        // "%.2f" uses the default locale, so the separator may be a dot or a
                        // comma, and both are stripped here; for example, 1234.5 gives "1234.50"
                        // or "1234,50", and in both cases the whole part is "1234". With no
                        // separator present, substringBefore returns the whole string.
                        val netPriceWhole = netPriceFormatted.substringBefore(".").substringBefore(",")
                        // When a delimiter is missing, substringAfter returns its input, so the
                        // chained calls still give "50" for both "1234.50" and "1234,50".
                        val netPriceFraction = netPriceFormatted.substringAfter('.').substringAfter(',')
                        // The net total is split with the same dot-or-comma handling as the net
                        // price.
                        val netTotalFormatted = "%.2f".format(item.netTotal)
                        val netTotalWhole = netTotalFormatted.substringBefore(".").substringBefore(",")
                        val netTotalFraction = netTotalFormatted.substringAfter('.').substringAfter(',')
                        Row {
                            // The whole part uses the full headlineSmall size in the price colour;
                            // the fraction column beside it uses half that size.
                            Text(
                                text = netPriceWhole,
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    color = colorResource(id = R.color.price)
                                )
                            )
                            // The fraction is stacked above the unit label, both at half the
                            // headline size.
                            Column(verticalArrangement = Arrangement.Top) {
                                // Setting lineHeight to Unspecified drops headlineSmall's line
                                // height, so the half-size lines are not spaced as if they were
                                // full size.
                                Text(
                                    text = netPriceFraction,
                                    style = MaterialTheme.typography.headlineSmall.copy(
                                        color = colorResource(id = R.color.price),
                                        fontSize = MaterialTheme.typography.headlineSmall.fontSize / 2,
                                        lineHeight = TextUnit.Unspecified
                                    )
                                )
                                // This label has no price colour, so it renders in the default
                                // text colour.
                                Text(
                                    text = " zł/szt",
                                    style = MaterialTheme.typography.headlineSmall.copy(
                                        fontSize = MaterialTheme.typography.headlineSmall.fontSize / 2,
                                        lineHeight = TextUnit.Unspecified
                                    )
                                )
                            }
                        }
                        // The bottom padding separates the unit-price block from the totals block
                        // below it.
                        Column(modifier = Modifier.padding(bottom = 10.dp), horizontalAlignment = Alignment.Start) {
                            // The gross price is formatted whole, not split, and shown at half
                            // size without the price colour, so it reads as secondary to the net
                            // price.
                            Text(
                                text = "%.2f".format(item.grossPrice) + " zł/szt",
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    fontSize = MaterialTheme.typography.headlineSmall.fontSize / 2,
                                    lineHeight = TextUnit.Unspecified
                                )
                            )
                        }
                        // The net total follows the same whole-and-fraction layout as the net
                        // price, but its unit is "zł" without "/szt".
                        Row {
                            Text(
                                text = netTotalWhole,
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    color = colorResource(id = R.color.price)
                                )
                            )
                            Column(verticalArrangement = Arrangement.Top) {
                                Text(
                                    text = netTotalFraction,
                                    style = MaterialTheme.typography.headlineSmall.copy(
                                        color = colorResource(id = R.color.price),
                                        fontSize = MaterialTheme.typography.headlineSmall.fontSize / 2,
                                        lineHeight = TextUnit.Unspecified
                                    )
                                )
                                // The label is "zł" because this value is a total, not a per-unit
                                // price.
                                Text(
                                    text = " zł",
                                    style = MaterialTheme.typography.headlineSmall.copy(
                                        fontSize = MaterialTheme.typography.headlineSmall.fontSize / 2,
                                        lineHeight = TextUnit.Unspecified
                                    )
                                )
                            }
                        }
                        // The gross total is shown unsplit at half size, matching the gross price
                        // line above.
                        Column(horizontalAlignment = Alignment.Start) {
                            Text(
                                text = "%.2f".format(item.grossTotal) + " zł",
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    fontSize = MaterialTheme.typography.headlineSmall.fontSize / 2,
                                    lineHeight = TextUnit.Unspecified
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Normal-weight counterpart of CustomBoldText, used here for labels.
 */
@Composable
fun CustomText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified)
{
    // Unlike CustomBoldText, the colour goes to Text's color parameter rather than into the style,
    // and the font size always stays at titleMedium.
    Text(text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
    )
}
