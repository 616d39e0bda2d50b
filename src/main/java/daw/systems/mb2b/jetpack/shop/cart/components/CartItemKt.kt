/*
 * Turns one cart line into a Material card. CartItem works out the line total and the discounted
 * total (net or gross), wraps the click and delete callbacks in guards, and hands everything to
 * CartItemContent for drawing. CartItemContent shows the name, an optional image, the prices, the
 * quantity and an optional row of bundle limits. A top-right overlay picks its controls by bundle
 * membership, by an id of 0 and by stock errors. A local pending flag, set when the select button
 * is pressed, blocks further select and delete presses until the completion lambda passed to
 * onSelect is called.
 */
package daw.systems.mb2b.jetpack.shop.cart.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.ProductionQuantityLimits
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import daw.systems.mb2b.Utilities.ceil
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.Utilities.db.CartProducts
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleThresholdProducts
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.theme.errorColor
import daw.systems.mb2b.jetpack.core.theme.onPrimaryColor
import daw.systems.mb2b.jetpack.core.theme.onSurfaceColor
import daw.systems.mb2b.jetpack.core.theme.textColor
import daw.systems.mb2b.jetpack.core.utilities.formatAmount
import daw.systems.mb2b.jetpack.core.utilities.loadingPlaceholder
import daw.systems.mb2b.jetpack.core.utilities.toVatMultiplier
import daw.systems.mb2b.jetpack.shop.products.components.ProductImage

/**
 * Computes both totals with the same rounding steps, so CartItemContent can compare them directly.
 * Only the guarded callbacks leave this function, never the raw ones.
 */
@Composable
fun CartItem(
    modifier: Modifier = Modifier,
    cartItem: CartProducts,
    productBundle: ProductBundleThresholdProducts? = null,
    onClick: (Boolean) -> Unit,
    onDelete: () -> Unit,
    isNetPrice: Boolean,
    isFullyVisible: () -> Boolean,
    showImage: Boolean,
    onSelect: ((() -> Unit) -> Unit)? = null,
    bundleId: Long? = null,
    bundleIndex: Int? = null,
    isLoading: Boolean = false,
) {
    // isFullyVisible is called once per composition. When it returns false, or productId is 0 or
    // negative, the content draws only a blank 105dp box and every callback is suppressed.
    val selectable = isFullyVisible() && cartItem.productId > 0
    // Quantity only counts when the item has a primary unit; otherwise the total is one unit price
    // times the conversion value.
    val amount = if (cartItem.primaryUnit.isNotBlank()) cartItem.quantity else 1.0
    val unitPrice = cartItem.price.ceil()
    // A net display uses a multiplier of 1, so VAT is applied only in gross mode.
    val vatMultiplier = if (isNetPrice) 1f else cartItem.vat.toVatMultiplier()

    // Rounding with ceil() happens on the unit price and again on the price with VAT, before
    // multiplying by amount and unitConversionValue. Ignoring that rounding, price 10, a VAT
    // multiplier of 1.23, quantity 3 and conversion 2 give 10 × 1.23 × 3 × 2 = 73.8.
    val totalPrice = (unitPrice * vatMultiplier).ceil() * amount * cartItem.unitConversionValue
    val discountedAmount = if (cartItem.primaryUnit.isNotBlank()) cartItem.quantity else 1.0
    // With no discountedPrice the regular price is used, so both totals come out equal and the
    // content shows the neutral price colour.
    val discountedPrice = cartItem.discountedPrice ?: cartItem.price
    // Follows the same steps as totalPrice, but computes the VAT multiplier inline instead of
    // reusing vatMultiplier.
    val discountedUnitTotal = (discountedPrice.ceil() * (if (isNetPrice) 1f else cartItem.vat.toVatMultiplier())).ceil() * discountedAmount
    val totalDiscountedPrice = cartItem.unitConversionValue * discountedUnitTotal

    // The item belongs to a bundle other than the one currently shown
    val isOtherBundle = bundleId != null && cartItem.productBundleId != null && bundleId != cartItem.productBundleId

    // Clicks need a selectable item with a non-zero id. Deletes also need the item not to sit in
    // another bundle. showImage is passed as the content's isFullyVisible, which there only
    // controls the image.
    CartItemContent(
        modifier = modifier,
        onClick = { checked ->
            if (selectable && cartItem.id != 0) {
                onClick(checked)
            }
        },
        onDelete = {
            if (selectable && cartItem.id != 0 && !isOtherBundle) {
                onDelete()
            }
        },
        selectable = selectable,
        product = cartItem,
        productThreshold = productBundle,
        totalPrice = totalPrice,
        discountedTotalPrice = totalDiscountedPrice,
        isFullyVisible = showImage,
        onSelect = onSelect,
        bundleId = bundleId,
        isNetPrice = isNetPrice,
        thresholdIndex = bundleIndex,
        isLoading = isLoading,
    )
}

/**
 * Draws the card from values already computed by CartItem. Its only own state is isPending. Totals
 * are compared rather than recomputed, and they set the colours of the price lines.
 */
@Composable
fun CartItemContent(
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit,
    onDelete: () -> Unit,
    selectable: Boolean,
    product: CartProducts,
    productThreshold: ProductBundleThresholdProducts?,
    totalPrice: Double,
    discountedTotalPrice: Double,
    isFullyVisible: Boolean,
    onSelect: ((() -> Unit) -> Unit)? = null,
    bundleId: Long?,
    isNetPrice: Boolean,
    thresholdIndex: Int?,
    isLoading: Boolean,
) {
    // isPending is kept per call site by remember and becomes false again only when the lambda
    // handed to onSelect is invoked.
    var isPending by remember { mutableStateOf(false) }
    // Recomputed here with the same rule as in CartItem, because only bundleId is passed down.
    val isOtherBundle = bundleId != null && product.productBundleId != null && bundleId != product.productBundleId
    // Any positive limit or the required flag counts as a bundle requirement. That adds the limits
    // row, drops the minimum height from 105dp to 80dp and removes the bottom padding of the main
    // row.
    val isRequiredInBundle = if (productThreshold != null) {
        productThreshold.minAmount > 0 || productThreshold.maxAmount > 0 || productThreshold.required
    } else {
        false
    }
    // Polish label for the per-unit price line, chosen by isNetPrice.
    val net = if (isNetPrice) "Netto:" else "Brutto:"

    // The whole card reports whether the item belongs to another bundle. The click is off while
    // loading; the selectable and id checks come from the lambda CartItem passes.
    Card(
        modifier = modifier.clickable(enabled = !isLoading) {
            onClick(isOtherBundle)
        },
        colors = CardDefaults.cardColors(containerColor = if (isOtherBundle) onPrimaryColor else MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        // TopEnd alignment and the matchParentSize overlays below place the index label and the
        // action icons over the card body.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .loadingPlaceholder(selectable, null),
            contentAlignment = Alignment.TopEnd
        ) {
            if (selectable) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .defaultMinSize(minHeight = if (isRequiredInBundle) 80.dp else 105.dp)
                            .padding(horizontal = 8.dp)
                            .padding(top = 8.dp, bottom = if (isRequiredInBundle) 0.dp else 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 64dp image is drawn only when the caller asks for it.
                        if (isFullyVisible) {
                            ProductImage(
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .size(64.dp),
                                productId = product.productId,
                            )
                        }

                        // Long names wrap to at most four lines and then end in an ellipsis.
                        Text(
                            text = "${product.name}",
                            modifier = Modifier
                                .weight(0.53f)
                                .padding(horizontal = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                            style = MaterialTheme.typography.titleMedium,
                        )

                        Column(
                            modifier = Modifier.weight(0.45f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A cheaper discounted total shows in textColor, a higher one in
                            // errorColor, and an equal one in the tertiary colour.
                            AutosizeTextString(
                                modifier = Modifier.fillMaxWidth(),
                                text = "${discountedTotalPrice.toPrice()} zł",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = if (discountedTotalPrice < totalPrice) textColor
                                    else if (discountedTotalPrice > totalPrice) errorColor else MaterialTheme.colorScheme.tertiary,
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            )

                            // Shows the raw quantity with product.unit, without the conversion
                            // value used in the totals.
                            AutosizeTextString(
                                modifier = Modifier.fillMaxWidth(),
                                text = "Ilość: ${product.quantity.formatAmount()} ${product.unit}",
                                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Normal)
                            )

                            // The per-unit line uses the discounted or regular price times VAT
                            // without the ceil() rounding the totals get. It takes the same colour
                            // rule as the total, except equal totals fall back to onSurfaceColor.
                            if (product.primaryUnit.isNotBlank()) {
                                AutosizeTextString(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = "$net ${
                                        (product.discountedPrice ?: product.price)
                                            .times(if (isNetPrice) 1f else product.vat.toVatMultiplier())
                                            .toPrice()
                                    } zł/${product.primaryUnit}",
                                    style = MaterialTheme.typography.labelMedium.copy(
                                        color = if (discountedTotalPrice < totalPrice) textColor
                                        else if (discountedTotalPrice > totalPrice) errorColor else onSurfaceColor,
                                        fontWeight = FontWeight.Normal,
                                    ),
                                )
                            }
                        }

                        // Trailing weighted space keeps the price column off the right edge, where
                        // the overlay icons sit.
                        Spacer(Modifier.weight(0.1f))
                    }

                    // The limits row needs both a threshold and a real requirement; a threshold
                    // with all limits at zero and required false adds nothing.
                    if (productThreshold != null) {
                        if (isRequiredInBundle) {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .padding(bottom = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .weight(0.4f),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Converted quantities are compared. Quantity 3 with
                                    // conversion 2 gives 6, minAmount 4 with
                                    // minMaxUnitConversionValue 2 gives 8, and 6 < 8 tints the
                                    // minimum in the tertiary colour.
                                    if (productThreshold.minAmount > 0) {
                                        AutosizeTextString(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = "Min: ${productThreshold.minAmount.formatAmount()} ${productThreshold.unit}",
                                            style = MaterialTheme.typography.titleMedium.copy(
                                                color = if (product.unitConversionValue * product.quantity < productThreshold.minMaxUnitConversionValue * productThreshold.minAmount) MaterialTheme.colorScheme.tertiary else textColor,
                                            ),
                                            maxLines = 1,
                                        )
                                    }
                                }

                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .weight(0.4f),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Turns tertiary when the converted quantity exceeds the
                                    // converted maximum; equal to the maximum keeps textColor.
                                    if (productThreshold.maxAmount > 0) {
                                        AutosizeTextString(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = "Max: ${productThreshold.maxAmount.formatAmount()} ${productThreshold.unit}",
                                            style = MaterialTheme.typography.titleMedium.copy(
                                                color = if (product.unitConversionValue * product.quantity > productThreshold.minMaxUnitConversionValue * productThreshold.maxAmount) MaterialTheme.colorScheme.tertiary else textColor,
                                            ),
                                            maxLines = 1,
                                        )
                                    }
                                }

                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .padding(end = 24.dp)
                                        .weight(0.2f),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // The required flag is tinted textColor once the product has
                                    // any productBundleId, and tertiary while it has none.
                                    if (productThreshold.required) {
                                        Icon(
                                            imageVector = Icons.Filled.Flag,
                                            contentDescription = "Wymagane w pakiecie",
                                            modifier = Modifier.size(24.dp),
                                            tint = if (product.productBundleId != null) textColor else MaterialTheme.colorScheme.tertiary,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Keeps the card height when the item is not selectable, so the list does not
                // jump.
                Box(
                    Modifier
                        .height(105.dp)
                        .fillMaxWidth()
                )
            }

            if (selectable) {
                // The threshold number is drawn at the top-left over the content, only for
                // selectable items.
                if (thresholdIndex != null) {
                    Row(
                        modifier = Modifier.matchParentSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "$thresholdIndex.",
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            // The overlay branches are checked in order: another bundle, then selection support
            // with a real id, then id 0, then every other item. None of them show while loading.
            if (selectable && !isLoading) {
                // Items of another bundle get only the error icon, so they have no select or
                // delete buttons here.
                if (isOtherBundle) {
                    Icon(
                        imageVector = Icons.Outlined.ErrorOutline,
                        contentDescription = "Błąd",
                        modifier = Modifier
                            .padding(8.dp)
                            .size(30.dp),
                        tint = MaterialTheme.colorScheme.tertiary,
                    )
                } else if (onSelect != null && product.id != 0) {
                    // Column spreads the select button to the top and the delete button to the
                    // bottom of the card's right edge.
                    Column(
                        modifier = Modifier.matchParentSize(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        // The button is enabled only when the product's bundle equals bundleId or
                        // the product has no bundle. Presses while pending are dropped.
                        IconButton(
                            onClick = {
                                if (!isPending) {
                                    // A product with amountAvailable exactly 0.0 can be selected
                                    // only if it already has a bundle; otherwise the press does
                                    // nothing and isPending stays false.
                                    if (product.amountAvailable != 0.0 || product.productBundleId != null) {
                                        isPending = true
                                        onSelect { isPending = false }
                                    }
                                }
                            },
                            enabled = product.productBundleId == bundleId || product.productBundleId == null,
                        ) {
                            // 1: pending, 3: other bundle and out of stock, 0: other bundle, 2: this bundle
                            val selectionState = if (isPending) {
                                1
                            } else if (product.productBundleId != bundleId) {
                                // Comparison includes nulls. A product with no bundle while
                                // bundleId is null counts as this bundle (state 2, check mark).
                                // The same product with bundleId 5 gets state 0 or, when out of
                                // stock, state 3.
                                if (product.amountAvailable == 0.0) 3 else 0
                            } else {
                                2
                            }
                            // Keying AnimatedContent on the integer state animates the change
                            // between the spinner and the icons.
                            AnimatedContent(targetState = selectionState, label = "") { state ->
                                when (state) {
                                    1 -> CircularProgressIndicator(modifier = Modifier.size(24.dp))
                                    3 -> Icon(
                                        imageVector = Icons.Filled.ProductionQuantityLimits,
                                        contentDescription = null,
                                    )

                                    2 -> Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                    )

                                    else -> Icon(
                                        imageVector = Icons.Filled.Add,
                                        contentDescription = null,
                                    )
                                }
                            }
                        }

                        // Delete is also dropped while pending; CartItem's wrapper applies the
                        // other checks.
                        IconButton(onClick = {
                            if (!isPending) {
                                onDelete()
                            }
                        }) {
                            Icon(
                                imageVector = Icons.Outlined.Delete,
                                contentDescription = null,
                            )
                        }
                    }
                } else if (product.id == 0) {
                    // Items with id 0 get a gift icon and no delete button. CartItem's wrappers
                    // also ignore clicks and deletes for them.
                    Column(
                        modifier = Modifier.matchParentSize(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.CardGiftcard,
                            contentDescription = "Gratis",
                            modifier = Modifier
                                .padding(8.dp)
                                .size(24.dp),
                            tint = textColor,
                        )

                        // The 1dp spacer keeps two children in the SpaceBetween column, so the
                        // gift icon stays at the top when there is no stock error.
                        if (product.hasStockError) {
                            Icon(
                                imageVector = Icons.Filled.ProductionQuantityLimits,
                                contentDescription = "Brak na magazynie",
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(24.dp),
                                tint = MaterialTheme.colorScheme.tertiary,
                            )
                        } else {
                            Spacer(
                                modifier = Modifier.height(1.dp)
                            )
                        }
                    }
                } else {
                    // Items with a real id but no onSelect show only the stock warning and the
                    // delete button.
                    Column(
                        modifier = Modifier.matchParentSize(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        if (product.hasStockError) {
                            Icon(
                                imageVector = Icons.Filled.ProductionQuantityLimits,
                                contentDescription = "Brak na magazynie",
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(24.dp),
                                tint = MaterialTheme.colorScheme.tertiary,
                            )
                        } else {
                            // Holds the top slot when there is no stock error, so the delete
                            // button stays at the bottom edge.
                            Spacer(
                                modifier = Modifier.height(1.dp)
                            )
                        }

                        IconButton(onClick = {
                            if (!isPending) {
                                onDelete()
                            }
                        }) {
                            Icon(
                                imageVector = Icons.Outlined.Delete,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
    }
}
