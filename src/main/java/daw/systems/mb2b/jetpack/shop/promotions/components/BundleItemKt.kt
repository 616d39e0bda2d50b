/*
 * Renders one promotion bundle as a clickable card. The caller's isFullyVisible lambda and the
 * bundle id decide whether the card shows real content or only a shimmer placeholder, and whether
 * taps reach onClick. Shown content has three sections spread over the card's height: code and
 * validity period at the top, name and optional description in the middle, and promotion type and
 * contractor status at the bottom. The contractor status sets both the card's container color and
 * the bottom-right label.
 */
package daw.systems.mb2b.jetpack.shop.promotions.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundle
import daw.systems.mb2b.Utilities.db.product_bundles.ProductBundleEnums
import daw.systems.mb2b.Utilities.formatDate
import daw.systems.mb2b.jetpack.core.theme.disabledColor
import daw.systems.mb2b.jetpack.core.theme.onSecondaryColor
import daw.systems.mb2b.jetpack.core.theme.surfaceColor
import daw.systems.mb2b.jetpack.core.utilities.conditionalShimmer

import org.joda.time.DateTime

@Composable
fun BundleItem(
    modifier: Modifier = Modifier,
    productBundle: ProductBundle,
    isFullyVisible: () -> Boolean,
    onClick: () -> Unit
) {
    // Content and clicks are only active once the item is fully visible and backed by a stored bundle
    val fullyVisible = isFullyVisible() && productBundle.bundle.id > 0
    // Status is null when contractorInfo is null, and null falls to the else branch of both whens
    // below, giving Color.Unspecified here and an empty label at the bottom.
    val status = productBundle.contractorInfo?.status
    val cardColors = CardDefaults.cardColors(
        containerColor = when (status) {
            ProductBundleEnums.BundleStatus.INACTIVE -> MaterialTheme.colorScheme.surface
            ProductBundleEnums.BundleStatus.ACTIVE -> onSecondaryColor
            ProductBundleEnums.BundleStatus.ERROR -> disabledColor
            else -> Color.Unspecified
        }
    )
    // The Card itself is always clickable, so a tap on a placeholder card is consumed and dropped
    // rather than passed on. isFullyVisible() is read while composing, so a change in visibility
    // only takes effect when this composable recomposes.
    Card(
        modifier = modifier,
        onClick = {
            if (fullyVisible) onClick()
        },
        colors = cardColors,
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth().conditionalShimmer(fullyVisible, null)) {
            // When not fullyVisible the Box holds no content and only the conditionalShimmer modifier
            // applies.
            if (fullyVisible) {
                // Padding comes before fillMaxSize, so the 12dp inset is kept, and SpaceBetween
                // pins the first row to the top and the last row to the bottom when the caller's
                // modifier gives the card extra height.
                Column(
                    modifier = Modifier.padding(12.dp).fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = productBundle.bundle.code,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // With dateTo set, this shows both formatted dates joined by " - ";
                        // without it, only the start date with a prefix. Joda's DateTime(Long)
                        // constructor reads each value as epoch milliseconds.
                        Text(
                            text = if (productBundle.bundle.dateTo != null)
                                "${(DateTime(productBundle.bundle.dateFrom.toLong())).formatDate()} - ${(DateTime(productBundle.bundle.dateTo!!.toLong())).formatDate()}"
                            else "Od ${(DateTime(productBundle.bundle.dateFrom.toLong())).formatDate()}",
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Column {
                        // Trimming drops surrounding whitespace so the single ellipsized line
                        // holds visible text.
                        Text(
                            text = productBundle.bundle.name.trim(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // A null description leaves out the whole Text, including its 4dp top
                        // padding, so the name sits directly above the spacing.
                        if (productBundle.bundle.description != null) {
                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = productBundle.bundle.description!!.trim(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 4,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Only promotionTypeId 7 gives a label; any other id or a null id gives an
                        // empty string. The Text is still emitted, so the status label stays at
                        // the right end of the row.
                        Text(
                            text = productBundle.bundle.promotionTypeId?.let { promoId ->
                                when (promoId) {
                                    7L -> "Direct Portal"
                                    else -> ""
                                }
                            } ?: "",
                            style = MaterialTheme.typography.bodyMedium.copy(color = surfaceColor)
                        )
                        // Every status label uses the theme's error color, whatever the status is;
                        // unknown or null status gives empty text.
                        Text(
                            text = when (status) {
                                ProductBundleEnums.BundleStatus.INACTIVE -> "Nieaktywny"
                                ProductBundleEnums.BundleStatus.ACTIVE -> "Aktywowany"
                                ProductBundleEnums.BundleStatus.ERROR -> "Niespełniony pakiet!"
                                else -> ""
                            },
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.error
                            )
                        )
                    }
                }
            }
        }
    }
}
