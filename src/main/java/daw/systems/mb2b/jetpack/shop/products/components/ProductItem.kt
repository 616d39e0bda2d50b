/*
 * Renders a product as a Material 3 card in two layouts. ProductItem is a wide row with the name,
 * price, promotion and stock markers, an optional bundle button and optional quantity limits.
 * SmallProductItem is a compact vertical tile. Both derive the shown price from product.price,
 * multiplied or not by vatFactor(product.vat) depending on usesUnitPrice, and format it as toPrice
 * followed by " zł/" and product.unit. Both read product.amountAvailable and product.alreadyInCart
 * to choose the cart button colours and to hold back the add callback when stock is zero or
 * negative. The cards keep no state of their own and only forward clicks to the lambdas the caller
 * supplies.
 */
package daw.systems.mb2b.jetpack.shop.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Percent
import androidx.compose.material.icons.filled.ProductionQuantityLimits
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import daw.systems.mb2b.Utilities.toPrice
import daw.systems.mb2b.jetpack.core.components.AutosizeTextString
import daw.systems.mb2b.jetpack.core.components.CustomElevatedButton
import daw.systems.mb2b.jetpack.core.components.CustomTooltip
import daw.systems.mb2b.jetpack.core.theme.AppTheme
import daw.systems.mb2b.jetpack.core.theme.rippleConfiguration
import daw.systems.mb2b.jetpack.core.theme.selectionRippleConfiguration
import daw.systems.mb2b.jetpack.core.utilities.loadingPlaceholder
import daw.systems.mb2b.jetpack.core.utilities.toQuantityString
import daw.systems.mb2b.jetpack.core.utilities.vatFactor
import daw.systems.mb2b.jetpack.shop.products.models.Product

/**
 * Wide product card. Content is drawn only when isFullyVisible() returns true and
 * product.productId is positive. Otherwise the card keeps a 105 dp minimum height with no content
 * and ignores clicks. minQuantity, maxQuantity and isRequired add an optional footer row, and
 * onPackageClick enables the bundle button. Only stock gates onAddToCartClicked, so it is also
 * invoked for a product already in the cart.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    product: Product,
    onClick: () -> Unit,
    onAddToCartClicked: () -> Unit,
    onPackageClick: (() -> Unit)? = null,
    usesUnitPrice: Boolean,
    isFullyVisible: () -> Boolean,
    showImage: Boolean,
    minQuantity: Double? = null,
    maxQuantity: Double? = null,
    unit: String? = null,
    isRequired: Boolean = false,
) {
    // isFullyVisible is called on every composition of this card, not once, so the gate follows
    // whatever the caller's lambda returns at that moment. A productId of 0 or below keeps the
    // card empty and unclickable whatever the visibility.
    val isAvailable = isFullyVisible() && product.productId > 0
    // price and priceWithDiscount are always an opposite pair, and exactly one of them carries
    // vatFactor(product.vat). With product.price 10.0, usesUnitPrice true and a factor f, price is
    // 10.0 * f and goes in the header column, while priceWithDiscount is 10.0 and goes on the cart
    // button. With usesUnitPrice false the two swap.
    val price = if (usesUnitPrice) (product.price * vatFactor(product.vat)) else product.price
    val priceWithDiscount = if (usesUnitPrice) product.price else (product.price * vatFactor(product.vat))

    // The click is checked against isAvailable inside the lambda rather than by disabling the
    // card, so the card stays enabled while empty but onClick is not called.
    Card(
        onClick = { if (isAvailable) onClick() },
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
    ) {
        // The minimum height keeps an empty, unavailable card from collapsing. loadingPlaceholder
        // receives the same isAvailable flag that gates the content below.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .defaultMinSize(minHeight = 105.dp)
                .loadingPlaceholder(isAvailable, null),
        ) {
            // No child composables are created while unavailable, though the prices above are
            // still computed from product.
            if (isAvailable) {
                Column {
                    // Main row with an optional 64 dp image on the left, then a column holding the
                    // name and price line and the action line.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (showImage) {
                            ProductImage(modifier = Modifier
                                .padding(end = 8.dp)
                                .size(64.dp), productId = product.productId)
                        }

                        // SpaceBetween only spreads the two rows apart when this column is given
                        // more height than they need.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Fixed at 45 dp so the name and the header price share one line of
                            // fixed height. A name longer than three lines, or taller than the
                            // row, is cut with an ellipsis.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(45.dp),
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // Weight 0.63 pairs with the price box's 0.37 to split the full
                                // width.
                                Text(
                                    text = product.name,
                                    modifier = Modifier
                                        .weight(0.63f),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3,
                                    style = MaterialTheme.typography.titleSmall,
                                )

                                // Weight 0.37 matches the cart button's weight in the full-width
                                // row below, so the header price sits directly above the button.
                                Box(
                                    modifier = Modifier
                                        .weight(0.37f)
                                        .fillMaxHeight(),
                                    contentAlignment = Alignment.BottomCenter,
                                ) {
                                    // Header price text, for example toPrice of the value followed
                                    // by " zł/kg" when product.unit is "kg".
                                    val priceText = price.toPrice() + " zł/" + product.unit
                                    Text(
                                        text = priceText,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = 8.dp),
                                        style = MaterialTheme.typography.labelMedium.copy(
                                            fontWeight = FontWeight.SemiBold,
                                        ),
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .weight(0.1f),
                                ) {
                                    // A non-null promotionId shows the percent icon. The
                                    // 0.1-weight box is kept even when empty, so the rest of the
                                    // row does not shift.
                                    if (product.promotionId != null) {
                                        Icon(
                                            imageVector = Icons.Filled.Percent,
                                            contentDescription = "Promocja",
                                            modifier = Modifier.size(18.dp),
                                            tint = MaterialTheme.colorScheme.primary,
                                        )
                                    }
                                }

                                Row(
                                    modifier = Modifier.weight(0.53f),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Zero stock counts as out of stock, the same as negative.
                                    // This matches the <= 0.0 checks that colour and gate the cart
                                    // button.
                                    if (product.amountAvailable <= 0.0) {
                                        Icon(
                                            imageVector = Icons.Filled.ProductionQuantityLimits,
                                            contentDescription = "Brak na magazynie",
                                            modifier = Modifier
                                                .padding(end = 10.dp)
                                                .size(18.dp),
                                            tint = MaterialTheme.colorScheme.primary,
                                        )
                                    }

                                    // The bundle button needs both a handler and at least one
                                    // bundle id. Passing null for onPackageClick hides it even
                                    // when bundleIds is not empty.
                                    if (onPackageClick != null && product.bundleIds.isNotEmpty()) {
                                        CustomTooltip("Pakiet") {
                                            CustomElevatedButton(
                                                modifier = Modifier
                                                    .padding(end = 10.dp)
                                                    .size(36.dp),
                                                onClick = onPackageClick,
                                            ) {
                                                Text("Pakiet")
                                            }
                                        }
                                    }
                                }

                                // takeIf yields null when the product is not in the cart, so the
                                // elvis falls back to rippleConfiguration. Only the cart button
                                // inside this provider gets the chosen ripple.
                                CompositionLocalProvider(
                                    LocalRippleConfiguration provides (selectionRippleConfiguration.takeIf { product.alreadyInCart } ?: rippleConfiguration),
                                ) {
                                    // There are three states: out of stock gives
                                    // Color.Unspecified, in the cart gives primary, and otherwise
                                    // secondary. textColor below uses the other of primary and
                                    // secondary for the two in-stock cases.
                                    val buttonColor = if (product.amountAvailable <= 0.0) {
                                        Color.Unspecified
                                    } else if (product.alreadyInCart) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.secondary
                                    }

                                    // The button stays clickable when out of stock. Only the stock
                                    // check inside onClick stops onAddToCartClicked from firing,
                                    // and a product already in the cart still triggers it.
                                    CustomElevatedButton(
                                        modifier = Modifier
                                            .weight(0.37f)
                                            .height(36.dp),
                                        onClick = {
                                            if (product.amountAvailable > 0.0) {
                                                onAddToCartClicked()
                                            }
                                        },
                                        containerColor = buttonColor,
                                    ) {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.SpaceAround,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            // The cart icon appears only for products already in
                                            // the cart, placed before the price label.
                                            if (product.alreadyInCart) {
                                                Icon(
                                                    imageVector = Icons.Filled.ShoppingCart,
                                                    contentDescription = "Dodaj do koszyka",
                                                    modifier = Modifier.size(18.dp),
                                                    tint = MaterialTheme.colorScheme.secondary,
                                                )
                                            }

                                            // Out of stock uses the surface colour for the label.
                                            // In stock, the label takes secondary when the fill is
                                            // primary and primary when the fill is secondary.
                                            val textColor = if (product.amountAvailable <= 0.0) {
                                                MaterialTheme.colorScheme.surface
                                            } else if (product.alreadyInCart) {
                                                MaterialTheme.colorScheme.secondary
                                            } else {
                                                MaterialTheme.colorScheme.primary
                                            }

                                            // The button label shows priceWithDiscount, the
                                            // variant opposite to the header price for the same
                                            // usesUnitPrice.
                                            AutosizeTextString(
                                                text = priceWithDiscount.toPrice() + " zł/" + product.unit,
                                                style = MaterialTheme.typography.labelMedium.copy(
                                                    color = textColor,
                                                    fontWeight = FontWeight.Bold,
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The footer appears when either limit is non-null or isRequired is true. For
                    // example, minQuantity 5.0 with the others unset still shows the row, with
                    // empty max and flag slots.
                    val fields = listOf(minQuantity, maxQuantity).any { it != null } || isRequired
                    if (fields) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .padding(bottom = 8.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Weights 0.4, 0.4 and 0.2 keep each slot in a fixed place whether or
                            // not its content is present.
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(0.4f),
                            ) {
                                if (minQuantity != null) {
                                    // Built from minQuantity.toQuantityString() and unit. For unit
                                    // "szt" this gives "Min: ", then the formatted quantity, then
                                    // " szt".
                                    AutosizeTextString(
                                        Modifier.fillMaxWidth(),
                                        "Min: ${minQuantity.toQuantityString()} $unit",
                                        MaterialTheme.typography.titleMedium,
                                        1,
                                    )
                                }
                            }

                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(0.4f),
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                if (maxQuantity != null) {
                                    // Same format as the minimum, with the "Max: " prefix.
                                    AutosizeTextString(
                                        Modifier.fillMaxWidth(),
                                        "Max: ${maxQuantity.toQuantityString()} $unit",
                                        MaterialTheme.typography.titleMedium,
                                        1,
                                    )
                                }
                            }

                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(0.2f),
                                horizontalArrangement = Arrangement.End,
                            ) {
                                if (isRequired) {
                                    Icon(
                                        imageVector = Icons.Filled.Flag,
                                        contentDescription = "Wymagane w pakiecie",
                                        modifier = Modifier
                                            .size(24.dp),
                                        tint = MaterialTheme.colorScheme.primary,
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}

/**
 * Compact tile. Unlike ProductItem, clicks go straight to onClick with no availability gate, and
 * there is a single price: product.price when usesUnitPrice is true, otherwise product.price times
 * vatFactor(product.vat). Without onAddToCartClicked the price is plain text instead of a button.
 */
@Composable
fun SmallProductItem(
    modifier: Modifier = Modifier,
    product: Product,
    onClick: () -> Unit,
    onAddToCartClicked: (() -> Unit)? = null,
    usesUnitPrice: Boolean,
    showImage: Boolean,
) {
    // With product.price 10.0 and a factor f, usesUnitPrice true shows 10.0 and false shows 10.0 *
    // f. This mapping matches ProductItem's button price, not its header price.
    val price = if (usesUnitPrice) product.price else (product.price * vatFactor(product.vat))

    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
    ) {
        // fillMaxSize makes the tile take whatever size its caller gives, and the weighted
        // children share that height.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weights 5, 2.5 and 2.5 split the height among image, name and price row, so with an
            // image the name gets a quarter of it. Without the image, the name and the price row
            // split the height evenly.
            if (showImage) {
                // aspectRatio(1f) keeps the image square within its weighted height.
                ProductImage(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .weight(5f)
                        .aspectRatio(1f),
                    productId = product.productId,
                )
            }

            Box(
                modifier = Modifier.weight(2.5f),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = product.name,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Holds the stock icon and then either the cart button or the plain price text, spaced
            // evenly.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(2.5f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Same zero-or-negative stock rule as in ProductItem.
                if (product.amountAvailable <= 0.0) {
                    Icon(
                        imageVector = Icons.Filled.ProductionQuantityLimits,
                        contentDescription = "Brak na magazynie",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(18.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }

                // onAddToCartClicked is a read-only parameter, so after this null check it is
                // smart-cast and can be called directly inside the button lambda.
                if (onAddToCartClicked != null) {
                    // Same three colour states as ProductItem's cart button.
                    val buttonColor = if (product.amountAvailable <= 0.0) {
                        Color.Unspecified
                    } else if (product.alreadyInCart) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.secondary
                    }

                    // As in ProductItem, the button remains clickable when out of stock, and the
                    // check inside onClick blocks the callback.
                    CustomElevatedButton(
                        modifier = Modifier.height(36.dp),
                        onClick = {
                            if (product.amountAvailable > 0.0) {
                                onAddToCartClicked()
                            }
                        },
                        containerColor = buttonColor,
                    ) {
                        // The inner row takes 80% of the button width when in stock and 90% when
                        // out of stock.
                        Row(
                            modifier = Modifier.fillMaxWidth(if (product.amountAvailable > 0.0) 0.8f else 0.9f),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (product.alreadyInCart) {
                                Icon(
                                    imageVector = Icons.Filled.ShoppingCart,
                                    contentDescription = "Dodaj do koszyka",
                                    modifier = Modifier.size(18.dp),
                                    tint = MaterialTheme.colorScheme.secondary,
                                )
                            }

                            // Label colour follows the same pairing with buttonColor as in
                            // ProductItem.
                            val textColor = if (product.amountAvailable <= 0.0) {
                                MaterialTheme.colorScheme.surface
                            } else if (product.alreadyInCart) {
                                MaterialTheme.colorScheme.secondary
                            } else {
                                MaterialTheme.colorScheme.primary
                            }

                            AutosizeTextString(
                                text = price.toPrice() + " zł/" + product.unit,
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = textColor,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                    }
                } else {
                    // With no add handler only the price is shown, as plain bodySmall text.
                    AutosizeTextString(
                        text = price.toPrice() + " zł/" + product.unit,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    AppTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun SmallPreview() {
    AppTheme {
    }
}
